/*
 * Runs DockUtils' overlap and range checks and DockFactory's search helpers on small hand-built
 * entities, with no game running. Most entities come from body(), whose bounding box starts at the
 * position and is size wide and high. The checks are expected to follow the current
 * PositionComponent, not the box as it was stored.
 */
package dock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

import component.BoundsComponent;
import component.PolygonComponent;
import component.PositionComponent;
import component.ScaleComponent;
import game2.DockableShip;
import game2.Location;

/** The overlap and distance rules that docking, mining, pickups and pirates rest on. */
public class DockUtilsTest {

    private static Entity body(float x, float y, float size) {
        Entity entity = new Entity();
        entity.add(new PositionComponent(x, y));
        entity.add(new ScaleComponent(size));
        BoundsComponent bounds = new BoundsComponent();
        // The box is set only once, here. Later moves change only the PositionComponent, and the
        // first test relies on that.
        bounds.bounds.set(x, y, size, size);
        entity.add(bounds);
        return entity;
    }

    @Test
    public void boundsFollowTheEntityAsItMoves() {
        Entity base = body(10, 10, 5);
        Entity ship = body(30, 30, 1);
        // The ship's box (30..31) lies far from the base's box (10..15).
        assertFalse(DockUtils.boundsOverlap(ship, base));

        ship.getComponent(PositionComponent.class).setPosition(12, 12);
        // Moving the position alone is enough to overlap, so the checks rebuild the box from the
        // current position.
        assertTrue(DockUtils.boundsOverlap(ship, base));
        assertTrue(DockUtils.isDockedTo(ship, base));

        // The ship's box now starts at 16, just past the base's right edge at 15.
        ship.getComponent(PositionComponent.class).setPosition(16, 12);
        assertFalse("a ship that left the base is no longer docked", DockUtils.isDockedTo(ship, base));
    }

    @Test
    public void polygonOverlapTestsTheOutlineNotItsBox() {
        // A triangle whose box covers (0,0)-(4,4) but whose outline misses the corner at (3.5,3.5).
        Entity rock = new Entity();
        rock.add(new PolygonComponent(new Polygon(new float[] {0, 0, 4, 0, 0, 4})));
        // The box 0.5..1.5 lies well inside the triangle.
        assertTrue(DockUtils.polygonOverlap(body(0.5f, 0.5f, 1), rock));
        // The box 3.2..3.7 is inside the triangle's 4 × 4 bounding box, but x + y ≥ 6.4 > 4 puts
        // it past the slanted edge, so the overlap must be false.
        assertFalse(DockUtils.polygonOverlap(body(3.2f, 3.2f, 0.5f), rock));
        assertTrue(DockUtils.isOverlapping(rock, body(1, 1, 1)));
    }

    @Test
    public void rangeAndNearestGoByCentres() {
        Entity ship = body(0, 0, 2);
        // Centres (1, 1) and (4, 1) are exactly 3 apart, so the range counts its limit as inside.
        assertTrue(DockUtils.withinRange(ship, body(3, 0, 2), 3));
        // Centres 3.5 apart are beyond a range of 3.
        assertFalse(DockUtils.withinRange(ship, body(3.5f, 0, 2), 3));

        Engine engine = new Engine();
        Entity far = body(20, 0, 1);
        Entity near = body(5, 5, 1);
        engine.addEntity(far);
        engine.addEntity(near);
        assertSame(near.getComponent(PositionComponent.class),
                DockFactory.findNearest(new Vector2(6, 6), engine.getEntities()));
        // Neither entity carries a ship component, so there is no ship to find.
        assertNull(DockFactory.findShip(engine));

        Entity dock = body(10, 10, 4);
        dock.add(new DockableShip(Location.SPACE_BASE));
        engine.addEntity(dock);
        // A 4 × 4 base at (10, 10) gives its centre, (12, 12).
        assertEquals(new Vector2(12, 12), DockFactory.create(engine));
    }
}
