/*
 * Overlap and distance tests between entities. There are three real tests: an axis-aligned
 * rectangle test built from BoundsComponent and PositionComponent, a polygon test that falls back
 * to that rectangle's outline, and a test on the distance between centres. The many public names
 * forward to one of these three, so two callers using different names may be running the same
 * test.
 */
package dock;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import app.physics.EntityMath;
import component.BoundsComponent;
import component.PositionComponent;
import components.ComponentTypes;

/**
 * Overlap and distance tests between entities. Bounds follow the entity's position; polygons are
 * placed by their factories.
 */
public class DockUtils {

    /**
     * The entity's bounds, moved to its current position.
     */
    private static Rectangle boundsOf(Entity entity) {
        Rectangle bounds = ComponentTypes.boundsComponent.get(entity).bounds;
        PositionComponent position = ComponentTypes.positionComponent.get(entity);
        // setPosition moves the component's own rectangle in place and returns it, so every call
        // repositions the stored bounds.
        return bounds.setPosition(position.x, position.y);
    }

    /**
     * The entity's polygon, or its bounds as a polygon when it has none.
     */
    private static float[] outlineOf(Entity entity) {
        if (ComponentTypes.polygonComponent.has(entity)) {
            // Uses the polygon's transformed vertices, so the polygon's own position and rotation
            // apply rather than the entity's PositionComponent.
            return ComponentTypes.polygonComponent.get(entity).polygon.getTransformedVertices();
        }
        Rectangle r = boundsOf(entity);
        // Corners as flat x,y pairs in counter-clockwise order, the same layout
        // getTransformedVertices returns.
        return new float[] {r.x, r.y, r.x + r.width, r.y, r.x + r.width, r.y + r.height, r.x, r.y + r.height};
    }

    private static boolean anyVertexInside(float[] vertices, float[] outline) {
        Polygon polygon = new Polygon(outline);
        // Steps by two because the vertices are stored as flat x,y pairs.
        for (int i = 0; i < vertices.length; i += 2) {
            if (polygon.contains(vertices[i], vertices[i + 1])) {
                return true;
            }
        }
        return false;
    }

    public static boolean boundsOverlap(Entity a, Entity b) {
        return boundsOf(a).overlaps(boundsOf(b));
    }

    public static boolean polygonOverlap(Entity a, Entity b) {
        float[] outlineA = outlineOf(a);
        float[] outlineB = outlineOf(b);
        // Checks containment in both directions, so a small shape lying wholly inside a large one
        // is found whichever argument is passed first.
        return anyVertexInside(outlineA, outlineB) || anyVertexInside(outlineB, outlineA);
    }

    /**
     * True when the centres lie no further apart than range.
     */
    public static boolean withinRange(Entity a, Entity b, int range) {
        // Inclusive: centres exactly range apart still count as within range.
        return EntityMath.getCenter(a).dst(EntityMath.getCenter(b)) <= range;
    }

    public static boolean overlaps(Entity a, Entity b) {
        return boundsOverlap(a, b);
    }

    public static boolean isNear(Entity a, Entity b) {
        return boundsOverlap(a, b);
    }

    public static boolean isCloseTo(Entity a, Entity b) {
        return boundsOverlap(a, b);
    }

    public static boolean isDockedTo(Entity ship, Entity station) {
        return boundsOverlap(ship, station);
    }

    public static boolean isDockable(Entity a, Entity b) {
        return polygonOverlap(a, b);
    }

    public static boolean isOverlapping(Entity a, Entity b) {
        return polygonOverlap(a, b);
    }

    public static boolean isWithinRange(Entity a, Entity b, int range) {
        return withinRange(a, b, range);
    }

    /**
     * A circle of the given radius round the centre of the bounds.
     */
    public static Circle dockPoint(float radius, BoundsComponent bounds) {
        // Uses the rectangle where boundsOf last placed it. For bounds at (10, 20) sized 40 by 30,
        // the circle is centred at (30, 35).
        Vector2 center = bounds.bounds.getCenter(new Vector2());
        return new Circle(center.x, center.y, radius);
    }
}
