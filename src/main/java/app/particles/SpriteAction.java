/*
 * Ashley component pairing a texture region with a rotation and a speed, all set by the single
 * constructor.
 */
package app.particles;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.ashley.core.Component;

public class SpriteAction implements Component {
    public TextureRegion sprite;
    public float rotation, speed;

    public SpriteAction(TextureRegion sprite, float rotation, float speed) {
        this.sprite = sprite;
        this.rotation = rotation;
        this.speed = speed;
    }
}
