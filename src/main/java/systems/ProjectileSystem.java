/*
 * Each frame, moves every GameFlags entity by its velocity times deltaTime. It then turns the
 * entity's VectorComponent angle to face its direction of travel.
 */
package systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;

import component.PositionComponent;
import component.VectorComponent;
import component.VelocityComponent;
import components.ComponentTypes;
import game2.GameFlags;

/**
 * Flies escape pods along their velocity, heading where they go.
 */
public class ProjectileSystem extends IteratingSystem {

    public ProjectileSystem() {
        super(Family.all(GameFlags.class, PositionComponent.class, VelocityComponent.class, VectorComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        VelocityComponent velocity = ComponentTypes.velocityComponent.get(entity);
        PositionComponent position = ComponentTypes.positionComponent.get(entity);
        position.x += velocity.velocityX * deltaTime;
        position.y += velocity.velocityY * deltaTime;
        // A stopped entity keeps its last heading, since a zero vector has no direction. Velocity
        // (0, 0) leaves x as it was.
        if (velocity.velocityX != 0 || velocity.velocityY != 0) {
            ComponentTypes.vectorComponent.get(entity).x = VectorComponent.angleOf(velocity);
        }
    }
}
