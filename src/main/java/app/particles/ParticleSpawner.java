package app.particles;

import app.state2.ShipCounter;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.ashley.core.Component;

/**
 * Refers to a ShipCounter asset and starts unpaused.
 */
public class ParticleSpawner implements Component {
    public boolean paused = false;
    public AssetDescriptor<ShipCounter> source;

    public ParticleSpawner(AssetDescriptor<ShipCounter> source) {
        this.source = source;
    }
}
