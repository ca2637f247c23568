/*
 * Makes tinted drawables from one white 1x1 texture, which is created on the first call and shared
 * by every drawable after.
 */
package widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** Plain backgrounds for panels that sit over the screen's picture. */
public class Backgrounds {

    private static Texture white;

    /** Black with the given alpha: 0 is clear, 1 hides what is behind. */
    public static Drawable dim(float alpha) {
        if (white == null) {
            // A white pixel tinted black at alpha a draws as black at that opacity, so dim(0.6f)
            // lets 40% of what is behind show through.
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            white = new Texture(pixmap);
            // The texture already holds the pixels, so the pixmap can be freed at once.
            pixmap.dispose();
        }
        return new TextureRegionDrawable(new TextureRegion(white)).tint(new Color(0f, 0f, 0f, alpha));
    }
}
