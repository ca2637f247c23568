/*
 * Static helpers that find the docked player ship, the nearest entity with a position and the
 * centre of the first docking base, and that set a ship's docked flag.
 */
package dock;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.math.Vector2;

import app.physics.EntityMath;
import component.PositionComponent;
import components.ComponentTypes;
import game.docking.DockedShips;
import game2.DockableShip;
import ship.ShipComponent;

/**
 * Lookups around the player ship and the docking bases.
 */
public class DockFactory {

    private static final Family docks = Family.all(DockableShip.class).get();

    /**
     * The player's ship component, or null when there is none.
     */
    public static ShipComponent findShip(Engine engine) {
        // The player ship is the entity DockedShips.findFirstDocked returns. findPlayerShip and
        // findDockShip both forward here and give the same result.
        Entity ship = DockedShips.findFirstDocked(engine);
        return ship != null ? ComponentTypes.shipComponent.get(ship) : null;
    }

    public static ShipComponent findPlayerShip(Engine engine) {
        return findShip(engine);
    }

    public static ShipComponent findDockShip(Engine engine) {
        return findShip(engine);
    }

    /**
     * The position of the entity nearest to the point, or null when there is none.
     */
    public static PositionComponent findNearest(Vector2 from, ImmutableArray<Entity> entities) {
        PositionComponent nearest = null;
        float best = Float.MAX_VALUE;
        // Linear scan. The strict less-than keeps the earlier entity when two are equally far, and
        // an empty array leaves null. Every entity needs a PositionComponent.
        for (Entity entity : entities) {
            PositionComponent position = ComponentTypes.positionComponent.get(entity);
            float distance = from.dst(position.x, position.y);
            if (distance < best) {
                best = distance;
                nearest = position;
            }
        }
        return nearest;
    }

    public static void dock(ShipComponent ship) {
        // Only sets the flag; nothing else about the ship changes.
        ship.docked = true;
    }

    /**
     * The point escape pods fly to: the centre of the first docking base.
     */
    public static Vector2 create(Engine engine) {
        // Needs at least one DockableShip entity; with several, engine order decides which one is
        // used.
        return EntityMath.getCenter(engine.getEntitiesFor(docks).first());
    }
}
