package app.entity;

import math.Point;
import game2.FadingTarget;
import game2.GameFlags;
import ecs.Entity;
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

    public Entity createEscapeShip(Point originPoint, Point centerPoint, float velocity, float depth) {

        // Unit vector from centerPoint toward originPoint.
        Point targetDirection = new Point(originPoint).subtract(centerPoint)
                .normalize();

        // Each axis is the direction times velocity: direction (1, 0) with velocity 5 gives (5,
        // 0).
        VelocityComponent velocityComponent = new VelocityComponent(velocity,
                targetDirection.x * velocity,
                targetDirection.y * velocity);

        SpriteComponent sprite = new SpriteComponent(factory.getRegion("ships/escape"));
        sprite.rotation = -90;

        ScaleComponent scale = new ScaleComponent(depth);
        // The ship starts at centerPoint, while FadingTarget keeps originPoint.
        PositionComponent targetPos = new PositionComponent(centerPoint);
        BoundsComponent bounds = factory.createBounds(targetPos, scale);

        // Built with new Entity() rather than from an engine, and returned unregistered.
        Entity fading = new Entity();
        fading.a(new GameFlags());
        fading.a(new FadingTarget(originPoint, 1.0f));
        fading.a(targetPos);
        fading.a(velocityComponent);

        fading.a(scale);
        fading.a(bounds);
        fading.a(new VectorComponent());
        fading.a(new IndexComponent(100));
        fading.a(sprite);

        return fading;
    }

}
