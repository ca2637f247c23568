/*
 * Poolable Ashley component holding one integer count, which goes back to zero when the component
 * is pooled.
 */
package app.particles;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool.Poolable;

public class ParticleCounter implements Component, Poolable {
    public int counter;

    @Override
    public void reset() {
        this.counter = 0;
    }
}
