/*
 * Each frame, checks every entity with a Health component and removes those whose health reports
 * empty.
 */
package systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;

import components.ComponentTypes;
import game2.Health;

/**
 * Removes entities whose health has run out.
 */
public class DeathSystem extends IteratingSystem {

    public DeathSystem() {
        super(Family.all(Health.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        if (ComponentTypes.health.get(entity).isEmpty()) {
            // Removing inside processEntity is allowed, because Ashley delays entity removal while
            // the engine is updating.
            getEngine().removeEntity(entity);
        }
    }
}
