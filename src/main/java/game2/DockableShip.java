/*
 * Component holding a ship's location, docking state and a count that starts at 1. The state
 * starts at NONE and changes only through setDockState, and reset puts both location and state
 * back to NONE for pooling.
 */
package game2;

import com.badlogic.ashley.core.Component;

import com.badlogic.gdx.utils.Pool.Poolable;

public class DockableShip implements Component, Poolable {
    public int count;
    private Location location;
    private DockState dockState;


    public enum DockState {
        SHIP_DOCKED, READY, DOCKING, NONE, SHOP
    }

    public DockableShip(Location location) {
        count = 1;
        this.location = location;
        this.dockState = DockState.NONE;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isAt(Location location) {
        return this.location.equals(location);
    }

    public boolean isInState(DockState dockState) {
        // Calls equals on the argument, so passing null throws a NullPointerException rather than
        // returning false.
        return dockState.equals(this.dockState);
    }

    public void setDockState(DockState dockState) {
        this.dockState = dockState;
    }

    @Override
    public void reset() {
        this.location = Location.NONE;
        this.dockState = DockState.NONE;
    }
}
