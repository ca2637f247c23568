/*
 * Geometry helpers for entity positions in a world whose width is read from
 * GameOptions.baseRepairCost and height from GameOptions.cargoCapacity. They find the nearest
 * border, test whether a point lies beyond it, center positions on a size, and add small random
 * offsets.
 */
package app.physics;

import component.PositionComponent;
import component.ScaleComponent;
import game.core.Vector2D;
import game.core2.GameOptions;
import java.util.Random;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;

public class EntityMath {

    /**
     * Shared by every jitter call and created without a fixed seed.
     */
    static Random random = new Random();

    public static Vector2D getNearestEdgePoint(PositionComponent position) {
        // Get world dimensions
        float width = GameOptions.baseRepairCost;
        float height = GameOptions.cargoCapacity;

        // Calculate distances to the four edges
        float distToLeft = position.x;
        float distToRight = width - position.x;
        float distToBottom = position.y;
        float distToTop = height - position.y;

        // Find the smallest distance
        float minDistance = Math.min(Math.min(distToLeft, distToRight),
                Math.min(distToBottom, distToTop));

        // Ties go to the first match in the order left, right, bottom, top. Example with width
        // 100, height 50 and position (10, 20): distances are 10, 90, 20 and 30, so the result is
        // (-1, 20), one unit past the left edge.
        if (minDistance == distToLeft) {
            return new Vector2D(-1.f, position.y); // Left edge
        } else if (minDistance == distToRight) {
            return new Vector2D(width + 1.f, position.y); // Right edge
        } else if (minDistance == distToBottom) {
            return new Vector2D(position.x, -1.f); // Bottom edge
        } else {
            return new Vector2D(position.x, height + 1.f); // Top edge
        }
    }

    // Shifts pos by half the size (pos is modified) and returns it as a position.
    public static PositionComponent centerOn(ScaleComponent size, Vector2 pos) {
        pos.x -= size.scaleX / 2;
        pos.y -= size.scaleY / 2;
        return new PositionComponent(pos.x, pos.y);
    }

    public static Vector2 getEdgeDirection(PositionComponent position) {
        Vector2D v = getNearestEdgePoint(position);
        return v.toPoint();
    }

    public static Vector2 getCenter(Entity star) {
        PositionComponent position = star.getComponent(PositionComponent.class);
        ScaleComponent size = star.getComponent(ScaleComponent.class);
        // Both components must be present on the entity; the center is the position plus half of
        // each scale.
        Vector2 pos = new Vector2(position.x + size.scaleX / 2, position.y + size.scaleY / 2);
        return pos;
    }

    public static boolean isOutside(PositionComponent position, float borderSize) {
        float width = GameOptions.baseRepairCost;
        float height = GameOptions.cargoCapacity;

        float left = -borderSize;
        float right = width + borderSize;

        float top = height + borderSize;
        float bottom = -borderSize;

        // Lower bounds are inclusive and upper bounds exclusive: with width 100 and border 5, an x
        // of -5 is inside while an x of 105 is outside.
        return position.x < left || position.x >= right ||
                position.y < bottom || position.y >= top;
    }

    public static void jitter(PositionComponent position) {
        // nextFloat lies in [0, 1), so each axis moves by an amount in [-0.5, 0.5).
        position.x += (random.nextFloat() - 0.5f);
        position.y += (random.nextFloat() - 0.5f);
    }

    public static void placeCentered(Vector2 dest, PositionComponent component, ScaleComponent size) {
        // dest is changed in place as well as copied into component.
        dest.x = dest.x - (size.scaleX / 2);
        dest.y = dest.y - (size.scaleY / 2);
        component.x = dest.x;
        component.y = dest.y;
    }


}
