/*
 * Ashley component that pairs an active flag with a cargo item target and can be returned to a
 * pool.
 */
package game2;

import com.badlogic.ashley.core.Component;

import cargo.CargoItem;

import com.badlogic.gdx.utils.Pool.Poolable;

public class ActiveTarget implements Component, Poolable {
    public boolean active;
    public CargoItem target;

    public ActiveTarget() {
    }

    @Override
    public void reset() {
        // Only the flag is cleared on pooling; target keeps its last reference.
        active = false;
    }

    public ActiveTarget(boolean active, CargoItem target) {
        this.active = active;
        this.target = target;
    }
}
