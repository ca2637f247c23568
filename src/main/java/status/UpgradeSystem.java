/*
 * An engine system with no update. Its constructor accepts a GameContext and keeps nothing from
 * it.
 */
package status;

import com.badlogic.ashley.core.EntitySystem;

import context.GameContext;

/**
 * Does nothing: the upgrades act where their stats are read (the speed stat caps the throttle, the shield
 * upgrade gives the ship its StatsComponent when it is spawned).
 */
public class UpgradeSystem extends EntitySystem {

    public UpgradeSystem(GameContext context) {
    }
}
