/*
 * Moves each drifting entity by its velocity, stores the velocity's angle in its VectorComponent,
 * and retires it. elapsed accumulates distance travelled, speed times frame time; at 15 the entity
 * bursts into particles and is removed, and one outside the area by its scaleY margin is removed
 * without an effect. Every entity still present at the end of the step gets fadeOut with 0.05.
 */
package app.systems2;

import app.physics.EntityMath;

import components.ComponentTypes;

import component.BoundsComponent;
import component.PositionComponent;
import component.VectorComponent;
import component.VelocityComponent;

import effects.ParticleEffects;

import game2.MovingTarget;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;

import systembase.IteratingSystem;

public class DriftSystem extends IteratingSystem {
    private static final Family driftFamily = Family.all(MovingTarget.class, PositionComponent.class, VelocityComponent.class, BoundsComponent.class).get();


    public DriftSystem() {
        super(driftFamily);
    }

    private static float scaledDelta(float deltaTime, VelocityComponent velocityComponent) {
        // Speed 3 over a 0.5 s frame adds 1.5, so 15 is reached after 10 such frames.
        float k = velocityComponent.getVelocity().len();
        return k * deltaTime;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        PositionComponent shipA = ComponentTypes.shipAlt.get(entity);
        VelocityComponent velocityComponent = ComponentTypes.velocityComponent.get(entity);
        VectorComponent rotationComponent = ComponentTypes.vectorComponent.get(entity);
        MovingTarget asteroid = ComponentTypes.movingTarget.get(entity);
        // Updated before moving, so the frame that reaches 15 still moves the entity once.
        asteroid.elapsed += scaledDelta(deltaTime, velocityComponent);

        shipA.x += velocityComponent.velocityX * deltaTime;
        shipA.y += velocityComponent.velocityY * deltaTime;
        rotationComponent.x = VectorComponent.angleOf(velocityComponent);

        if (asteroid.elapsed >= 15) {
            ParticleEffects.effects.emitAt(entity);
            getEngine().removeEntity(entity);
            // Returning skips the bounds check and fadeOut for an entity already removed.
            return;
        }
        float radius = ComponentTypes.scaleComponent.get(entity).scaleY;
        if (EntityMath.isOutside(shipA, radius)) {
            getEngine().removeEntity(entity);
            return;
        }
        ParticleEffects.effects.fadeOut(entity, 0.05f);
    }
}
