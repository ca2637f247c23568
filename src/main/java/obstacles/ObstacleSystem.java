/*
 * Each frame, moves every Slot entity by its velocity times deltaTime. It also advances the
 * heading angle in VectorComponent.x by the turn rate stored in VectorComponent.y.
 */
package obstacles;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;

import component.PositionComponent;
import component.VectorComponent;
import component.VelocityComponent;
import components.ComponentTypes;
import game2.Slot;

/**
 * Drifts and spins the asteroids by their velocity and spin.
 */
public class ObstacleSystem extends IteratingSystem {

    public ObstacleSystem() {
        super(Family.all(Slot.class, PositionComponent.class, VelocityComponent.class, VectorComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        VelocityComponent velocity = ComponentTypes.velocityComponent.get(entity);
        PositionComponent position = ComponentTypes.positionComponent.get(entity);
        VectorComponent heading = ComponentTypes.vectorComponent.get(entity);
        // Motion scales with deltaTime, so it does not depend on frame rate. For example,
        // velocityX 100 over a 0.016 s frame moves 1.6.
        position.x += velocity.velocityX * deltaTime;
        position.y += velocity.velocityY * deltaTime;
        // VectorComponent carries both the angle (x) and its rate of change (y). With y = 90 and a
        // 0.5 s frame, x grows by 45.
        heading.x += heading.y * deltaTime;
    }
}
