/*
 * Builds an escape ship entity that starts at a centre point and moves toward an origin point,
 * carrying a FadingTarget for the origin. The entity is created with new Entity() and returned
 * without being added to any engine, so the caller must add it.
 */
package app.entity;

import com.badlogic.gdx.math.Vector2;
import game2.FadingTarget;
import game2.GameFlags;
import com.badlogic.ashley.core.Entity;
import component.BoundsComponent;
import component.IndexComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import component.VelocityComponent;

public class EscapeShipFactory {

    private final ComponentFactory factory;

    public EscapeShipFactory(ComponentFactory factory) {
        this.factory = factory;
    }

    public Entity create(Vector2 originPoint, Vector2 centerPoint, float velocity, float depth) {

        // origin minus centre, normalized, points from the centre toward the origin; if the two
        // points coincide the vector stays zero and the ship does not move.
        Vector2 targetDirection = new Vector2(originPoint).sub(centerPoint)
                .nor();

        // The speed is kept as the first value and also split along the unit direction, e.g. speed
        // 2 along (0,1) gives (0,2).
        VelocityComponent velocityComponent = new VelocityComponent(velocity,
                targetDirection.x * velocity,
                targetDirection.y * velocity);

        SpriteComponent sprite = new SpriteComponent(factory.getRegion("ships/escape"));
        // The ship region is turned by -90 degrees before drawing.
        sprite.rotation = -90;

        ScaleComponent scale = new ScaleComponent(depth);
        PositionComponent targetPos = new PositionComponent(centerPoint);
        // Bounds start at the centre point, matching the starting position.
        BoundsComponent bounds = factory.createBounds(targetPos, scale);

        Entity fading = new Entity();
        fading.add(new GameFlags());
        fading.add(new FadingTarget(originPoint, 1.0f));
        fading.add(targetPos);
        fading.add(velocityComponent);

        fading.add(scale);
        fading.add(bounds);
        fading.add(new VectorComponent());
        fading.add(new IndexComponent(100));
        fading.add(sprite);

        return fading;
    }

}
