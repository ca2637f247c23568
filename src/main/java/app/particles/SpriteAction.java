package app.particles;

import com.badlogic.gdx.graphics.g2d.n_2;

import entity.Particle;

/**
 * Bundles a sprite with its rotation and speed. All fields stay public and mutable.
 */
public class SpriteAction implements Particle {
    public n_2 sprite;
    public float rotation, speed;

    public SpriteAction(n_2 sprite, float rotation, float speed) {
        this.sprite = sprite;
        this.rotation = rotation;
        this.speed = speed;
    }
}
