/*
 * Places a meteor with a polygon collision shape at a given position and adds it to the engine. A
 * random size of 1 to 10 selects both the sprite region and the matching cached shape by the same
 * zero-based index. The polygon is moved and rotated so it lines up with the sprite drawn at a
 * fixed scale of 4 and the same random angle stored in the rotation component. The meteor gets
 * zero velocity and a Slot with a large capacity.
 */
package app.entity;

import app.components.Marker;
import game2.EmptyComponent;
import game2.MarkerComponent;
import game2.Slot;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Polygon;
import component.PolygonComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;

public class MeteorFactory {

    MeteorShapeCache shapes = new MeteorShapeCache();
    private final Engine engine;
    private final ComponentFactory factory;

    public MeteorFactory(Engine engine, ComponentFactory factory) {
        this.engine = engine;
        this.factory = factory;
    }

    public void create(PositionComponent position) {
        // One angle drives both the polygon rotation and the rotation component, so the outline
        // and the sprite turn together.
        float angle = (float) (Math.random() * 360);

        Slot slot = new Slot(2);
        slot.maxAmount = 10000;

        // MathUtils.random(int,int) includes both bounds, so size-1 runs 0 to 9, matching the ten
        // shapes in MeteorShapeCache and requiring at least ten "meteor/Meteor" regions.
        int size = MathUtils.random(1, 10);
        SpriteComponent sprite = new SpriteComponent(factory.getIndexedRegion("meteor/Meteor", size - 1));
        ScaleComponent sizeComponent = factory.createSize(4.0f);

        // getShape builds a new Polygon on each call, so moving and rotating it below touches only
        // this meteor.
        Polygon p = shapes.getShape(size - 1);
        PolygonComponent polygon = new PolygonComponent(p);
        Vector2 center = new Vector2();
        polygon.polygon.getBoundingRectangle().getCenter(center);

        // align the collision polygon with the sprite and rotate it around its center
        float dx = sizeComponent.scaleX / 2 - center.x;
        // With a bounding-box centre of (3,3) and scale 4, dx and dy are 2-3 = -1, so the polygon
        // shifts one unit left and down from the position.
        float dy = sizeComponent.scaleY / 2 - center.y;
        polygon.polygon.setPosition(position.x + dx, position.y + dy);
        // The origin is the bounding-box centre in local coordinates, so setRotation turns the
        // shape about its middle.
        polygon.polygon.setOrigin(center.x, center.y);
        polygon.polygon.setRotation(angle);

        VectorComponent rotation = new VectorComponent(angle, 0);
        Entity meteor = engine.createEntity();
        meteor.add(new EmptyComponent());
        meteor.add(slot);
        meteor.add(new MarkerComponent());
        meteor.add(sizeComponent);
        meteor.add(new Marker());
        meteor.add(position);
        meteor.add(sprite);
        meteor.add(polygon);

        // A range of 0 makes both velocity axes 0, so the meteor stays put.
        meteor.add(factory.createVelocity(0.0f));
        meteor.add(rotation);
        meteor.add(factory.createCounter(1));
        engine.addEntity(meteor);
    }
}
