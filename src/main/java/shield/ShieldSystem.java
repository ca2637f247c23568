package shield;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;

import components.ComponentTypes;

import ship.StatsComponent;

/**
 * Keeps the shield's active flag in step with its charge: posX is the current shield, so the
 * shield is up while posX is above zero.
 */
public class ShieldSystem extends IteratingSystem {

    private static final Family shieldFamily = Family.all(StatsComponent.class).get();

    public ShieldSystem() {
        super(shieldFamily);
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        StatsComponent shield = ComponentTypes.statsComponent.get(entity);
        shield.active = shield.posX > 0;
    }
}
