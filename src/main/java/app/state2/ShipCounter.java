package app.state2;

import common.Entity;

/**
 * Entity that exposes a single long count.
 */
public interface ShipCounter extends Entity {
    long getCount();
}
