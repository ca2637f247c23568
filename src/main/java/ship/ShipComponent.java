package ship;

import ecs.Entity;
import util.Array;
import util.Poolable;

/**
 * The ship
 */
public class ShipComponent implements ecs.Particle, Poolable.Resettable {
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
    }

    @Override public String toString() {
        return "ShipComponent{" +
                "name='" + name + '\'' +
                '}';
    }
}
