package app.state2;

import common.Entity;

/**
 * Ship entity state: a durability value, a docked flag, repair and destroy.
 */
public interface ShipState extends Entity {

    void setDurability(float d);

    float getDurability();

    void repair();

    void setDocked(boolean docked);

    boolean isDocked();

    void destroy();

}
