/*
 * Component for a slot with a size, a fill count and an optional owner entity; a slot is free
 * exactly when it has no owner.
 */
package game2;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Component;

public class Slot implements Component {
    public int size;
    public float maxAmount = 100;
    public boolean filled = false;
    public int count = 0;
    public Entity owner = null;

    public Slot(int size) {
        this.size = size;
        // Reset clears filled and count only, leaving size, maxAmount and owner as set.
        reset();
    }

    public void fill() {
        filled = true;
        // Each call adds one, so two fills after a reset give count 2.
        count++;
    }

    public boolean hasOwner() {
        return owner != null;
    }

    public boolean isFree() {
        return owner == null;
    }

    public void reset() {
        filled = false;
        count = 0;
    }
}
