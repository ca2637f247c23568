/*
 * Component listing cargo items with an owner entity and a pickup range of 20 by default; contains
 * scans the entries in order for a matching resource type.
 */
package game2;

import cargo.CargoItem;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Component;

import com.badlogic.gdx.utils.Array;

public class Inventory implements Component {

    public Entity owner;
    public float range = 20f;
    public Array<CargoItem> entries = new Array<>();


    public CargoItem getFirst() {
        // Reads index 0 directly, so an empty entries list fails here instead of returning null.
        return entries.get(0);
    }

    public boolean contains(ResourceType resourceType) {
        for (CargoItem item : entries) {
            if (item.getType() == resourceType) {
                return true;
            }
        }
        return false;
    }

    public void setRange(int range) {
        this.range = range;
    }
}
