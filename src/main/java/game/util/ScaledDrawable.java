/*
 * Wraps a TextureRegionDrawable and draws it scaled by fixed factors, centered in the area it is
 * given, with its minimum size scaled to match.
 */
package game.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ScaledDrawable extends BaseDrawable {

    private final TextureRegionDrawable drawable;
    private final float scaleX;
    private final float scaleY;

    public ScaledDrawable(TextureRegionDrawable drawable, float scaleX, float scaleY) {
        this.drawable = drawable;
        this.scaleX = scaleX;
        this.scaleY = scaleY;

        // The minimum size is read once here, so later changes to the wrapped drawable's minimum
        // size are not picked up.
        setMinWidth(drawable.getMinWidth() * scaleX);
        setMinHeight(drawable.getMinHeight() * scaleY);
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        float drawWidth = width * scaleX;
        float drawHeight = height * scaleY;
        // Centers the scaled image: a width of 100 with scaleX 0.5 draws 50 wide, starting at x +
        // 25.
        float dx = x + (width - drawWidth) / 2;
        float dy = y + (height - drawHeight) / 2;
        drawable.draw(batch, dx, dy, drawWidth, drawHeight);
    }
}
