/*
 * Pooled per-ship data: a link to the ship's body entity, the cargo items it carries, and status
 * flags. reset clears all of these except name, so a reused component keeps its earlier random
 * name.
 */
package ship;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.badlogic.ashley.core.Component;

/**
 * The ship
 */
public class ShipComponent implements Component, Poolable {
    /**
     * "Ship" followed by a number from 0 to 99, so two ships can get the same name.
     */
    public String name = "Ship" + (int) (Math.random() * 100);
    public Entity body;
    public boolean docked = false;
    public Array<cargo.CargoItem> items = new Array<>();
    public boolean hostile = false;
    public boolean disabled = false;
    public float heat = 0.0f;

    @Override public void reset() {
        body = null;
        items.clear();
        docked = false;
        hostile = false;
        disabled = false;
        heat = 0.0f;
    }

    @Override public String toString() {
        return "ShipComponent{" +
                "name='" + name + '\'' +
                '}';
    }
}
