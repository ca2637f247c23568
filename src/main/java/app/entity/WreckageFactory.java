/*
 * Builds a wreck as a fixed list of components. The list holds a 2 by 4 scale, one random rotation
 * shared by the vector and both polygon bodies, three PEOPLE cargo entries each worth the penalty
 * credits, 4 health, a random dust emitter and a sprite. buildWreckage only returns the components
 * and does not touch the engine. spawnWreckage wraps them in a new entity and adds it to the
 * engine.
 */
package app.entity;

import java.util.ArrayList;
import java.util.List;

import app.particles.EffectType;
import app.particles.EmissionMode;
import app.particles.ParticleEmitter;
import app.shapes.ShapeConstants;
import cargo.CargoItem;
import component.PositionComponent;
import component.PolygonComponent;
import component.RandomVertexComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import game.core2.GameOptions;
import game2.Health;
import game2.Inventory;
import game2.PlaceholderComponent;
import game2.ResourceType;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;

/**
 * Factory for creating wreckage entities.
 */
public class WreckageFactory {
    private final Engine engine;
    private final ComponentFactory components;
    /**
     * Shared by both body builders; each raw vertex array is flipped in Y against 500 and scaled
     * by 0.015 before becoming a polygon.
     */
    PolygonBuilder shapeBuilder = new PolygonBuilder();


    public WreckageFactory(Engine engine, ComponentFactory components) {
        this.engine = engine;
        this.components = components;
    }

    /**
     * Places the polygon so that its bounding-box center lands in the middle of the size box at
     * position. Example: position (10,20), size 2x4, center (3,1) gives setPosition(8,21), so the
     * center ends at (11,22). Because the origin is the center, the rotation turns the shape in
     * place.
     */
    private PolygonComponent createPolygonBody(float[] vertices, Vector2
            position, ScaleComponent size, float rotation) {
        Polygon polygon = shapeBuilder.buildPolygon(vertices);
        PolygonComponent body = new PolygonComponent(polygon);
        Vector2 center = new Vector2();
        body.polygon.getBoundingRectangle().getCenter(center);
        float offsetX = position.x + (size.scaleX / 2 - center.x);
        float offsetY = position.y + (size.scaleY / 2 - center.y);
        body.polygon.setPosition(offsetX, offsetY);
        body.polygon.setOrigin(center.x, center.y);
        body.polygon.setRotation(rotation);
        return body;
    }

    /**
     * Uses the same placement and rotation as createPolygonBody, but wraps the polygon in a
     * RandomVertexComponent.
     */
    private RandomVertexComponent createCircleBody(float[] vertices, Vector2
            position, ScaleComponent size, float rotation) {
        Polygon polygon = shapeBuilder.buildPolygon(vertices);
        RandomVertexComponent body = new RandomVertexComponent(polygon);
        Vector2 center = new Vector2();
        body.polygon.getBoundingRectangle().getCenter(center);
        float offsetX = position.x + (size.scaleX / 2 - center.x);
        float offsetY = position.y + (size.scaleY / 2 - center.y);
        body.polygon.setPosition(offsetX, offsetY);
        body.polygon.setOrigin(center.x, center.y);
        body.polygon.setRotation(rotation);
        return body;
    }

    /**
     * Creates a wreckage entity at the specified position.
     *
     * @param xPosition wreckage position on the x-axis
     * @param yPosition wreckage position on the y-axis
     */
    public void spawnWreckage(float xPosition, float yPosition) {
        Vector2 position = new Vector2(xPosition, yPosition);
        List<Component> parts = buildWreckage(position);

        Entity wreckage = engine.createEntity();

        for(Component p : parts)
            wreckage.add(p);

        engine.addEntity(wreckage);
    }

    /**
     * Build a list of wreckage entity components
     */
    public List<Component> buildWreckage(Vector2 position) {
        Inventory inventory = new Inventory();
        inventory.entries.add(new CargoItem(0, ResourceType.PEOPLE,
                GameOptions.CreditsPrefs.penaltyCredits));
        inventory.entries.add(new CargoItem(0, ResourceType.PEOPLE,
                GameOptions.CreditsPrefs.penaltyCredits));
        inventory.entries.add(new CargoItem(0, ResourceType.PEOPLE,
                GameOptions.CreditsPrefs.penaltyCredits));

        // Degrees in [0,360); the same value drives both bodies and the VectorComponent, so they
        // stay aligned.
        float rotation = (float) Math.random() * 360f;
        // Width 2 and height 4, so both bodies are centered at position plus (1,2).
        ScaleComponent size = new ScaleComponent(2/*xScale*/, 4/*yScale*/);
        PolygonComponent body = createPolygonBody(ShapeConstants.outline, position, size, rotation);
        RandomVertexComponent rvx = createCircleBody(ShapeConstants.flame, 
                position, size, rotation);
        PlaceholderComponent place = new PlaceholderComponent();

        // The list order is the order in which spawnWreckage adds the components to the entity.
        List<Component> wreckage = new ArrayList<>();
        wreckage.add(new Health(4.0f));
        wreckage.add(inventory);
        wreckage.add(place);
        wreckage.add(new ParticleEmitter(EffectType.DUST, EmissionMode.RANDOM, 0.06f, false));
        wreckage.add(new game2.EmptyComponent());
        wreckage.add(new SpriteComponent(components.getRegion("ships/large_ship2")));
        wreckage.add(components.createCounter(1));
        wreckage.add(new VectorComponent(rotation, 0));
        wreckage.add(new PositionComponent(position));
        wreckage.add(size);
        wreckage.add(body);
        wreckage.add(rvx);
        return wreckage;
    }
}
