package app.entity;

import math.Point;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import component.VelocityComponent;
import component.IndexComponent;
import game2.MovingTarget;
import ecs.Engine;
import ecs.Entity;

public class RocketFactory {
    private final Engine engine;
    private final ComponentFactory factory;

    public RocketFactory(Engine engine, ComponentFactory factory) {
        this.engine = engine;
        this.factory = factory;
    }

    public Entity createRocket(Point origin, Point target, float duration, float affectRange) {

        // Unit vector from target toward origin, since target is subtracted from origin.
        Point targetDirection = new Point(origin).subtract(target).normalize();
        // Built with new Entity() rather than engine.i(), and returned without engine.c.
        Entity rocket = new Entity();
        SpriteComponent sprite = new SpriteComponent(factory.getRegion("rocket_bx_single"));
        sprite.rotation = -90;
        ScaleComponent scale = new ScaleComponent(1.0f * .5f);

        // The rocket starts at the target point.
        PositionComponent targetPos = new PositionComponent(target);
        rocket.a(new MovingTarget(targetDirection, affectRange));
        rocket.a(targetPos);
        // Each axis is the direction times duration: direction (0.6, 0.8) with duration 10 gives
        // (6, 8).
        rocket.a(new VelocityComponent(duration, targetDirection.x * duration, targetDirection.y * duration));
        rocket.a(scale);
        rocket.a(factory.createBounds(targetPos, scale));
        rocket.a(new VectorComponent());
        rocket.a(new IndexComponent(100));
        rocket.a(sprite);

        return rocket;
    }
}
