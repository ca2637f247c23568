package game.docking;

import components.ComponentTypes;
import n1.e_2;
import n1.f_2;
import n1.j_2;
import q1.b_2;
import ship.ShipComponent;

public class DockedShips {

    private static final j_2 dockedFilter = j_2.d(ShipComponent.class).c();


    /**
     * Returns the body of the first entity with a ShipComponent, or null when there is none.
     */
    public static f_2 getDockedShip(e_2 engine) {
        f_2 dockedShip = findFirstDocked(engine);

        if (dockedShip == null) {
            return null;
        }
        return ComponentTypes.shipComponent.a(dockedShip).body;
    }

    /**
     * Returns null when no entity matches; otherwise the first one in the set.
     */
    public static f_2 findFirstDocked(e_2 engine) {

        b_2<f_2> docks = engine.j(dockedFilter);

        if (docks.c() > 0) {
            return docks.a();

        }
        return null;
    }
}
