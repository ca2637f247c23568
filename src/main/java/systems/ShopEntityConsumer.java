/*
 * Binds a CollisionSystem so that forEach over the miners runs the per-miner attacker check for
 * each one.
 */
package systems;

import java.util.function.Consumer;

import com.badlogic.ashley.core.Entity;

public final class ShopEntityConsumer implements Consumer {
    public final CollisionSystem system;
    public ShopEntityConsumer(CollisionSystem system) {
        this.system = system;
    }
    public final void accept(Object entity) {
        CollisionSystem.dockShip(this.system, (Entity)entity);
    }
}
