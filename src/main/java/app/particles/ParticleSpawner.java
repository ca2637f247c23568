package app.particles;

import app.state2.ShipCounter;
import assets.AssetDescriptor;
import entity.Particle;

/**
 * Refers to a ShipCounter asset and starts unpaused.
 */
public class ParticleSpawner implements Particle {
    public boolean paused = false;
    public AssetDescriptor<ShipCounter> source;

    public ParticleSpawner(AssetDescriptor<ShipCounter> source) {
        this.source = source;
    }
}
