package game2;

import ecs.Particle;

import utils.Poolable;

/**
 * A new flag starts false. A reset instance comes back true.
 */
public class UpdateFlag implements Particle, Poolable.Resettable {
    public boolean needsUpdate;

    @Override
    public void reset() {
        needsUpdate = true;
    }
}
