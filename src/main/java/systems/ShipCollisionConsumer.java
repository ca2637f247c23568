/*
 * Binds a CollisionSystem and one miner so that forEach over the attacker family can run the hit
 * check for each attacker.
 */
package systems;

import java.util.function.Consumer;

import com.badlogic.ashley.core.Entity;

import ship.ShipComponent;

public final class ShipCollisionConsumer implements Consumer {
    public final CollisionSystem system;

    public final ShipComponent ship;

    public ShipCollisionConsumer(CollisionSystem system, ShipComponent ship) {
        this.system = system;
        this.ship = ship;
    }

    /**
     * Raw Consumer, so the argument is cast; anything other than an Entity throws
     * ClassCastException.
     */
    public final void accept(Object entity) {
        CollisionSystem.onMinerHit(this.system, this.ship, (Entity)entity);
    }
}
