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
import t2.l_2;
import t2.q_2;

/**
 * Factory for creating wreckage entities.
 */
public class WreckageFactory {
    private final n1.e_2 engine;
    private final ComponentFactory components;
    PolygonBuilder shapeBuilder = new PolygonBuilder();


    public WreckageFactory(n1.e_2 engine, ComponentFactory components) {
        this.engine = engine;
        this.components = components;
    }

    /**
     * The body is moved to position plus half the size minus the polygon's own center. For
     * example, position (10, 20), size 2x4 and center (3, 1) give (8, 21). The center is read
     * before the move and then passed to polygon.d.
     */
    private PolygonComponent createPolygonBody(float[] vertices, q_2
            position, ScaleComponent size, float rotation) {
        l_2 polygon = shapeBuilder.buildPolygon(vertices);
        PolygonComponent body = new PolygonComponent(polygon);
        q_2 center = new q_2();
        body.polygon.a().getCenter(center);
        float offsetX = position.a + (size.scaleX / 2 - center.a);
        float offsetY = position.b + (size.scaleY / 2 - center.b);
        body.polygon.e(offsetX, offsetY);
        body.polygon.d(center.a, center.b);
        body.polygon.f(rotation);
        return body;
    }

    /**
     * Uses the same steps as createPolygonBody, so both shapes share the offset and the rotation.
     */
    private RandomVertexComponent createCircleBody(float[] vertices, q_2
            position, ScaleComponent size, float rotation) {
        l_2 polygon = shapeBuilder.buildPolygon(vertices);
        RandomVertexComponent body = new RandomVertexComponent(polygon);
        q_2 center = new q_2();
        body.polygon.a().getCenter(center);
        float offsetX = position.a + (size.scaleX / 2 - center.a);
        float offsetY = position.b + (size.scaleY / 2 - center.b);
        body.polygon.e(offsetX, offsetY);
        body.polygon.d(center.a, center.b);
        body.polygon.f(rotation);
        return body;
    }

    /**
     * Creates a wreckage entity at the specified position.
     *
     * @param xPosition wreckage position on the x-axis
     * @param yPosition wreckage position on the y-axis
     */
    public void spawnWreckage(float xPosition, float yPosition) {
        q_2 position = new q_2(xPosition, yPosition);
        List<n1.a_2> parts = buildWreckage(position);

        n1.f_2 wreckage = engine.i();

        // Every component is attached before engine.c receives the entity.
        for(n1.a_2 p : parts)
            wreckage.a(p);

        engine.c(wreckage);
    }

    /**
     * Build a list of wreckage entity components
     */
    public List<n1.a_2> buildWreckage(q_2 position) {
        // Three identical PEOPLE entries, each worth penaltyCredits.
        Inventory inventory = new Inventory();
        inventory.entries.a(new CargoItem(0, ResourceType.PEOPLE,
                GameOptions.CreditsPrefs.penaltyCredits));
        inventory.entries.a(new CargoItem(0, ResourceType.PEOPLE,
                GameOptions.CreditsPrefs.penaltyCredits));
        inventory.entries.a(new CargoItem(0, ResourceType.PEOPLE,
                GameOptions.CreditsPrefs.penaltyCredits));

        // A value in [0, 360) shared by both bodies and the VectorComponent, so all three agree.
        float rotation = (float) Math.random() * 360f;
        // The wreck is 2 wide and 4 tall; both bodies center on this size.
        ScaleComponent size = new ScaleComponent(2/*xScale*/, 4/*yScale*/);
        PolygonComponent body = createPolygonBody(ShapeConstants.outline, position, size, rotation);
        RandomVertexComponent rvx = createCircleBody(ShapeConstants.flame, 
                position, size, rotation);
        PlaceholderComponent place = new PlaceholderComponent();

        List<n1.a_2> wreckage = new ArrayList<>();
        // The wreck starts with 4.0 health.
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
