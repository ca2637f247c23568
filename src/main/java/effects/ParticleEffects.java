/*
 * A shared instance whose burst hook forwards to fx.Effects and whose fade is timed by the frame.
 */
package effects;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;

import com.badlogic.gdx.audio.Sound;
import component.SpriteComponent;
import components.ComponentTypes;
import fx.Effects;

/**
 * Effects of the pirate and missile systems. cargoTheft is the sound a ParticleSpawner plays when a
 * pirate goes for the cargo.
 */
public class ParticleEffects {
    /**
     * Only a path and a type; ParticleSystem loads the file from fileName.
     */
    public static final AssetDescriptor<Sound> cargoTheft = new AssetDescriptor<>("sounds/cargo_theft.wav", Sound.class);

    public static final ParticleEffects effects = new ParticleEffects();

    public void emitAt(Entity entity) {
        Effects.instance.burst(entity);
    }

    /**
     * Lowers the sprite's alpha, which SpriteDrawSystem draws from its scale, by rate per second.
     */
    public void fadeOut(Entity entity, float rate) {
        SpriteComponent sprite = ComponentTypes.spriteComponent.get(entity);
        // Scaling by the frame delta makes a fade from 1 take 1/rate seconds at any frame rate;
        // rate 2 clears the sprite in half a second.
        sprite.scale = Math.max(0, sprite.scale - rate * Gdx.graphics.getDeltaTime());
    }
}
