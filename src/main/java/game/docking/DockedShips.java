/*
 * Looks up ship entities in an Ashley engine. findFirstDocked returns the first entity carrying a
 * ShipComponent, and getDockedShip returns that component's body entity. Both return null when no
 * such entity exists.
 */
package game.docking;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;

import components.ComponentTypes;
import ship.ShipComponent;

public class DockedShips {

    /**
     * Matches every entity with a ShipComponent, whatever its docking state.
     */
    private static final Family dockedFilter = Family.all(ShipComponent.class).get();


    public static Entity getDockedShip(Engine engine) {
        Entity dockedShip = findFirstDocked(engine);

        if (dockedShip == null) {
            return null;
        }
        return ComponentTypes.shipComponent.get(dockedShip).body;
    }

    public static Entity findFirstDocked(Engine engine) {

        ImmutableArray<Entity> docks = engine.getEntitiesFor(dockedFilter);

        // With several matches, only the first in the engine's array is returned.
        if (docks.size() > 0) {
            return docks.first();

        }
        return null;
    }
}
