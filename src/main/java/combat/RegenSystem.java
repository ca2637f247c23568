/*
 * Each entity with a StatsComponent gains GameOptions.fuelRegen charge per second, capped at
 * maxCharge.
 */
package combat;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;

import components.ComponentTypes;

import game.core2.GameOptions;

import ship.StatsComponent;

/**
 * Recharges the shield: posX climbs by fuelRegen per second up to its maximum posY.
 */
public class RegenSystem extends IteratingSystem {

    private static final Family regenFamily = Family.all(StatsComponent.class).get();

    public RegenSystem() {
        super(regenFamily);
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        StatsComponent shield = ComponentTypes.statsComponent.get(entity);
        // Multiplying by deltaTime makes the rate per second. For example, with a rate of 10, a
        // 0.5 s frame takes a charge of 47 toward 52, and the min clamps it to a maxCharge of 50.
        shield.charge = Math.min(shield.maxCharge, shield.charge + GameOptions.fuelRegen * deltaTime);
    }
}
