package app.particles;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.ashley.core.Component;

/**
 * Refers to a Sound asset and starts unpaused.
 */
public class ParticleSpawner implements Component {
    public boolean paused = false;
    public AssetDescriptor<Sound> source;

    public ParticleSpawner(AssetDescriptor<Sound> source) {
        this.source = source;
    }
}
