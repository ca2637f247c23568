/*
 * Marks a dockable ship as ready when it sits at the space base, and offers a deprecated reward
 * path that charges credits and then rechecks every dockable entity. Both paths end in
 * checkDocking, which reads the entity's DockableShip component and changes it only at SPACE_BASE.
 */
package game3;

import components.ComponentTypes;
import com.badlogic.gdx.utils.Array;
import game2.DockableShip;
import game2.Location;
import game.core2.GameManager;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import ship.ShipComponent;

public class DockingHandler {

    public static void handleDocking(Entity ship) {
        checkDocking(ship);
    }

    @Deprecated
    public static void collectReward(Engine engine) {
        GameManager gameManager = GameManager.instance;
        // Takes the first entity that has a ShipComponent, so at least one such entity must exist
        // when this runs.
        Entity next = engine.getEntitiesFor(Family.all(ShipComponent.class).get()).get(0);
        Array items = ComponentTypes.shipComponent.get(next).items;
        // Charges one credit per carried item: three items give spendCredits(3). A null or empty
        // list charges nothing and skips the recheck.
        if (items != null && items.size >= 1) {
            gameManager.spendCredits(items.size);
            notifyEntities(engine);
        }
    }

    private static void checkDocking(Entity ship) {
        DockableShip dockableShip = ComponentTypes.dockableShip.get(ship);
        // Any other location leaves the dock state unchanged and shows no message.
        if (dockableShip.getLocation().equals(Location.SPACE_BASE)) {
            dockableShip.setDockState(DockableShip.DockState.READY);
            GameManager.instance.showMessage("Docking Bay Ready");
        }
    }

    @Deprecated
    private static void notifyEntities(Engine engine) {
        // Every entity with a DockableShip goes through EntityConsumer, which calls handleDocking
        // on it.
        engine.getEntitiesFor(Family.all(DockableShip.class).get()).forEach(
                new EntityConsumer());
    }
}
