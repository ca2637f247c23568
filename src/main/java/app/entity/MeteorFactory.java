package app.entity;

import app.components.Marker;
import game2.EmptyComponent;
import game2.MarkerComponent;
import game2.Slot;
import ecs.Engine;
import ecs.Entity;
import math.MathUtil;
import math.Point;
import math.Polygon;
import component.PolygonComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;

public class MeteorFactory {

    /**
     * Each factory builds its own cache, which loads and converts the shapes when it is
     * constructed.
     */
    MeteorShapeCache shapes = new MeteorShapeCache();
    private final Engine engine;
    private final ComponentFactory factory;

    public MeteorFactory(Engine engine, ComponentFactory factory) {
        this.engine = engine;
        this.factory = factory;
    }

    public void spawnRandomMeteor(PositionComponent position) {
        float angle = (float) (Math.random() * 360);

        Slot slot = new Slot(2);
        slot.maxAmount = 10000;

        // One random value selects both the sprite region and the collision shape, so they match.
        // Values 1..10 become indices 0..9, within the cache's 10 shapes.
        int size = MathUtil.randomInt(1, 10);
        SpriteComponent sprite = new SpriteComponent(factory.getIndexedRegion("meteor/Meteor", size - 1));
        ScaleComponent sizeComponent = factory.createSize(4.0f);

        Polygon p = shapes.getShape(size - 1);
        PolygonComponent polygon = new PolygonComponent(p);
        Point center = new Point();
        polygon.polygon.a().getCenter(center);

        // align the collision polygon with the sprite and rotate it around its center
        float dx = sizeComponent.width / 2 - center.x;
        float dy = sizeComponent.height / 2 - center.y;
        // Offset so the polygon's centre lies at the sprite's centre: width 4 with center.x 3
        // gives dx = 2 - 3 = -1.
        polygon.polygon.e(position.x + dx, position.y + dy);
        polygon.polygon.d(center.x, center.y);
        polygon.polygon.f(angle);

        // The sprite uses the same angle as the polygon, and it has no spin.
        VectorComponent rotation = new VectorComponent(angle, 0);
        Entity meteor = engine.i();
        meteor.a(new EmptyComponent());
        meteor.a(slot);
        meteor.a(new MarkerComponent());
        meteor.a(sizeComponent);
        meteor.a(new Marker());
        meteor.a(position);
        meteor.a(sprite);
        meteor.a(polygon);

        meteor.a(factory.createVelocity(0.0f));
        meteor.a(rotation);
        meteor.a(factory.createCounter(1));
        engine.c(meteor);
    }
}
