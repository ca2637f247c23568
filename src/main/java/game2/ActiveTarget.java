package game2;

import ecs.Particle;

import cargo.CargoItem;

import utils.Poolable;

/**
 * reset clears only active, and target keeps its last value. Check active before using target.
 */
public class ActiveTarget implements Particle, Poolable.Resettable {
    public boolean active;
    public CargoItem target;

    public ActiveTarget() {
    }

    @Override
    public void reset() {
        active = false;
    }

    public ActiveTarget(boolean active, CargoItem target) {
        this.active = active;
        this.target = target;
    }
}
