package anim;

import com.badlogic.gdx.assets.AssetDescriptor;

import app.state2.ShipCounter;

/**
 * Sounds handed to a ParticleSpawner, which ParticleSystem plays once.
 */
public class AnimationType {
    public static final AssetDescriptor<ShipCounter> HIT = new AssetDescriptor<>("sounds/hit.wav", ShipCounter.class);
    public static final AssetDescriptor<ShipCounter> PICKUP = new AssetDescriptor<>("sounds/pickup.wav", ShipCounter.class);
    public static final AssetDescriptor<ShipCounter> ALERT = new AssetDescriptor<>("sounds/alert.wav", ShipCounter.class);
}
