package app.particles;

import entity.Particle;
import utils.Poolable;

/**
 * Pooled counter. Reset returns it to 0 for reuse.
 */
public class ParticleCounter implements Particle, Poolable.Resettable {
    public int counter;

    @Override
    public void reset() {
        this.counter = 0;
    }
}
