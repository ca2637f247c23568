/*
 * Entity component holding an n_2 plus drawing settings: offsets, scale, alpha, rotation and
 * pivot. Setters write the settings, but only the n_2 can be read back, through getSprite.
 */
package app.components2;

import com.badlogic.gdx.graphics.g2d.n_2;

import ecs.Component;

public class SpriteComponent extends Component {
    private float offsetX = 0;
    private float offsetY = 0;

    public SpriteComponent() {
        // Leaves the n_2 null, so getSprite returns null until setSprite runs.
        this(null);
    }

    public n_2 getSprite() {
        return sprite;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    private float rotation = 0;
    private float pivotY = 0;

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    /**
     * Scales start at 1 while offsets and alpha start at 0.
     */
    private float scaleX = 1;
    private float scaleY = 1;
    private float alpha = 0.0f;
    private n_2 sprite;

    public SpriteComponent(n_2 sprite) {
        this.sprite = sprite;
    }

    public void setSprite(n_2 sprite) {
        this.sprite = sprite;
    }
    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

}
