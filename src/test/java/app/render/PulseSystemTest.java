package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import component.BoundsComponent;
import component.IndexComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import game.core.GameShapeDrawer;
import game2.DockableShip;
import game2.Location;
import game2.Splash;
import harness.Headless;

/**
 * Draws with real render systems into a SpriteBatch that only records where each draw call lands,
 * then checks those points geometrically. The ShapeDrawer is pointed at the same batch, so the
 * pulse rings and debug shapes from PulseSystem and CollisionDebugSystem arrive in the same list
 * as SpriteDrawSystem's sprites. All the drawing runs inside Headless.run, which hands the
 * recorded list back to the test for its assertions.
 */
public class PulseSystemTest {

    /** Keeps where each line segment of the ShapeDrawer starts. */
    static class SegmentBatch extends SpriteBatch {
        /**
         * Holds one {x, y} pair for every draw call between begin and end, in the order the calls
         * arrive.
         */
        final List<float[]> starts = new ArrayList<>();

        /**
         * The ten-argument region overload is the one overridden here. Nothing is rendered; each
         * call only adds x and y + originY, which the tests treat as the start point of a segment.
         */
        @Override
        public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
                float height, float scaleX, float scaleY, float rotation) {
            starts.add(new float[] {x, y + originY});
        }
    }

    @BeforeClass
    public static void startApp() {
        // Starts the headless application once for the class, before any batch or drawer is made.
        Headless.start();
    }

    /**
     * Sets the bounds to a 4 by 4 box at (x, y), so the base's centre is (x + 2, y + 2). The
     * Splash radius is the radius of the ring expected around that centre.
     */
    private static Entity base(float x, float y, float radius) {
        Entity base = new Entity();
        base.add(new DockableShip(Location.SPACE_BASE));
        base.add(new PositionComponent(x, y));
        BoundsComponent bounds = new BoundsComponent();
        bounds.bounds.set(x, y, 4, 4);
        base.add(bounds);
        base.add(new Splash(radius, 0.2f, Color.RED));
        return base;
    }

    private static boolean onCircle(float[] p, float cx, float cy, float r) {
        // Accepts a point whose distance from (cx, cy) is within 0.01 of r, which leaves room for
        // float rounding in the segment ends.
        return Math.abs((float) Math.hypot(p[0] - cx, p[1] - cy) - r) < 0.01f;
    }

    @Test
    public void eachDockingBaseIsRingedAroundItsOwnCentre() {
        List<float[]> starts = Headless.run(() -> {
            SegmentBatch batch = new SegmentBatch();
            GameShapeDrawer.getInstance().initialize(batch);
            Engine engine = new Engine();
            PulseSystem pulses = new PulseSystem();
            engine.addSystem(pulses);
            // Expected centre (2 + 2, 3 + 2) = (4, 5), with radius 2.
            engine.addEntity(base(2, 3, 2));
            // Expected centre (32, 22), with radius 1.5; the second base has a different size so
            // the two rings can be told apart.
            engine.addEntity(base(30, 20, 1.5f));
            batch.begin();
            pulses.render(0.1f);
            batch.end();
            return batch.starts;
        });
        assertTrue(starts.stream().anyMatch(p -> onCircle(p, 4, 5, 2)));
        assertTrue(starts.stream().anyMatch(p -> onCircle(p, 32, 22, 1.5f)));
        // Every recorded point must lie on one of the two rings, so a ring centred on a corner or
        // on the wrong base would fail here.
        assertTrue(starts.stream().allMatch(p -> onCircle(p, 4, 5, 2) || onCircle(p, 32, 22, 1.5f)));
    }

    @Test
    public void aSpriteWithoutAnimationIsDrawn() {
        List<float[]> starts = Headless.run(() -> {
            SegmentBatch batch = new SegmentBatch();
            Engine engine = new Engine();
            SpriteDrawSystem sprites = new SpriteDrawSystem();
            engine.addSystem(sprites);
            Entity entity = new Entity();
            entity.add(new PositionComponent(5, 6));
            entity.add(new ScaleComponent(2));
            entity.add(new VectorComponent());
            entity.add(new IndexComponent(1));
            // The entity has no animation component, only a plain TextureRegion, so the sprite
            // comes from SpriteComponent alone.
            entity.add(new SpriteComponent(new TextureRegion()));
            engine.addEntity(entity);
            batch.begin();
            sprites.drawSprites(0.1f, batch);
            batch.end();
            return batch.starts;
        });
        // Exactly one draw call, and its x equals the PositionComponent's x of 5.
        assertEquals(1, starts.size());
        assertEquals(5, starts.get(0)[0], 0.01f);
    }

    @Test
    public void debugShapesWithoutAShipDrawNothing() {
        List<float[]> starts = Headless.run(() -> {
            SegmentBatch batch = new SegmentBatch();
            GameShapeDrawer.getInstance().initialize(batch);
            Engine engine = new Engine();
            CollisionDebugSystem debug = new CollisionDebugSystem();
            engine.addSystem(debug);
            batch.begin();
            // The engine holds no entities at all, so with no ship the debug pass must not issue a
            // single draw.
            debug.render();
            batch.end();
            return batch.starts;
        });
        assertTrue(starts.isEmpty());
    }
}
