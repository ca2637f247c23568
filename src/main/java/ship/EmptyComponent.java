package ship;

import util.Poolable;

/**
 * No-data component
 */
public class EmptyComponent implements ecs.Particle, Poolable.Resettable {

    @Override
    public void reset() {}
}
