package effects;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.assets.AssetDescriptor;

import app.state2.ShipCounter;

/**
 * Effects of the pirate and missile systems. cargoTheft is the sound a ParticleSpawner plays when a
 * pirate goes for the cargo. Nothing in the game draws particle effects during play, so emitAt and
 * fadeOut do nothing.
 */
public class ParticleEffects {
    public static final AssetDescriptor<ShipCounter> cargoTheft = new AssetDescriptor<>("sounds/cargo_theft.wav", ShipCounter.class);

    public static final ParticleEffects effects = new ParticleEffects();

    public void emitAt(Entity entity) {
    }

    public void fadeOut(Entity entity, float rate) {
    }
}
