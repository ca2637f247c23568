/*
 * Fixed sound descriptors for hits, pickups and alerts. ParticleSystem uses only their fileName
 * and loads each file itself instead of going through the AssetManager.
 */
package anim;

import com.badlogic.gdx.assets.AssetDescriptor;

import com.badlogic.gdx.audio.Sound;

/**
 * Sounds handed to a ParticleSpawner, which ParticleSystem plays once.
 */
public class AnimationType {
    public static final AssetDescriptor<Sound> HIT = new AssetDescriptor<>("sounds/hit.wav", Sound.class);
    public static final AssetDescriptor<Sound> PICKUP = new AssetDescriptor<>("sounds/pickup.wav", Sound.class);
    public static final AssetDescriptor<Sound> ALERT = new AssetDescriptor<>("sounds/alert.wav", Sound.class);
}
