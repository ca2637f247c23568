/*
 * Shifts one position by a fixed step along the unit vector between two positions. When the
 * positions coincide, the distance is 0, both components stay 0 and nothing moves.
 */
package systems;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;

import component.PositionComponent;
import components.ComponentTypes;

public class SteeringUtil {

    public static void nudgeToward(Entity follower, Entity target) {
        ComponentMapper<PositionComponent> posMapper = ComponentTypes.shipAlt;

        PositionComponent fempty = posMapper.get(follower);
        PositionComponent tempty = posMapper.get(target);

        // The vector points from target to follower, so the follower moves further from the
        // target: follower (3,4) and target (0,0) give (0.6,0.8), a shift of (0.06,0.08).
        float dx = fempty.x - tempty.x;
        float dy = fempty.y - tempty.y;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);

        if (distance != 0) {
            dx /= distance;
            dy /= distance;
        }

        PositionComponent ufos = posMapper.get(follower);
        ufos.x += dx * 0.1f;
        ufos.y += dy * 0.1f;
    }

    /**
     * Moves the entity's own position 0.5 units directly away from the given point.
     * CollisionSystem passes the miner's body as the entity and the attacker's position as the
     * point.
     */
    public static void pushAwayFrom(Entity asteroid, PositionComponent miner) {
        ComponentMapper<PositionComponent> posMapper = ComponentTypes.shipAlt;

        PositionComponent pos1 = posMapper.get(asteroid);
        PositionComponent pos2 = miner;

        float dx = pos1.x - pos2.x;
        float dy = pos1.y - pos2.y;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);

        if (distance != 0) {
            dx /= distance;
            dy /= distance;
        }

        pos1.x += dx * 0.5f;
        pos1.y += dy * 0.5f;
    }

    /**
     * Only the miner moves, 0.5 units away from the asteroid; the asteroid's position is left
     * unchanged.
     */
    public static void pushApart(Entity asteroid, Entity miner) {
        ComponentMapper<PositionComponent> posMapper = ComponentTypes.shipAlt;

        PositionComponent pos1 = posMapper.get(miner);
        PositionComponent pos2 = posMapper.get(asteroid);

        float dx = pos1.x - pos2.x;
        float dy = pos1.y - pos2.y;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);

        if (distance != 0) {
            dx /= distance;
            dy /= distance;
        }

        PositionComponent moved = posMapper.get(miner);
        moved.x += dx * 0.5f;
        moved.y += dy * 0.5f;
    }


}
