/*
 * Builds a rocket entity that starts at a target point and moves toward an origin point at a speed
 * given by duration. The entity is created with new Entity() and returned without being added to
 * any engine.
 */
package app.entity;

import com.badlogic.gdx.math.Vector2;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import component.VelocityComponent;
import component.IndexComponent;
import game2.MovingTarget;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;

public class RocketFactory {
    private final Engine engine;
    private final ComponentFactory factory;

    public RocketFactory(Engine engine, ComponentFactory factory) {
        this.engine = engine;
        this.factory = factory;
    }

    public Entity spawn(Vector2 origin, Vector2 target, float duration, float affectRange) {

        // origin minus target, normalized, points from the target toward the origin; the same
        // vector goes into MovingTarget with affectRange.
        Vector2 targetDirection = new Vector2(origin).sub(target).nor();
        Entity rocket = new Entity();
        // getRegion reads atlasA in ComponentFactory, so "rocket_bx_single" must exist there.
        SpriteComponent sprite = new SpriteComponent(factory.getRegion("rocket_bx_single"));
        sprite.rotation = -90;
        ScaleComponent scale = new ScaleComponent(1.0f * .5f);

        PositionComponent targetPos = new PositionComponent(target);
        rocket.add(new MovingTarget(targetDirection, affectRange));
        rocket.add(targetPos);
        // duration is the speed: 3 along (1,0) gives a velocity of (3,0).
        rocket.add(new VelocityComponent(duration, targetDirection.x * duration, targetDirection.y * duration));
        rocket.add(scale);
        // Bounds share the target position and the half-unit scale.
        rocket.add(factory.createBounds(targetPos, scale));
        rocket.add(new VectorComponent());
        rocket.add(new IndexComponent(100));
        rocket.add(sprite);

        return rocket;
    }
}
