package game.docking;

import app.physics.EntityMath;
import component.SpriteComponent;
import component.VectorComponent;
import components.ComponentTypes;
import docks.DockFactory;
import docks.DockUtils;
import game.core2.GameManager;
import game.core2.GameState;
import game.util.GameLog;
import game2.ActiveTarget;
import game2.DockableShip;
import game2.FadingTarget;
import n1.e_2;
import n1.f_2;
import n1.j_2;
import systembase.a_2;
import ship.ShipComponent;
import systems.CrystalCollector;
import t2.q_2;

/**
 * Drives the docking state machine for entities that have DockableShip, SpriteComponent and
 * VectorComponent; 0.2f goes to the base constructor.
 */
public class DockingSystem extends a_2 {

    private static final j_2 dockFilter = j_2.d(DockableShip.class,
            SpriteComponent.class,
            VectorComponent.class).c();

    private ShipComponent dock;
    float readyThrust = 1.0f;

    float slowThrust = 0.5f;

    private int dockRange = 990;

    public DockingSystem() {
        super(dockFilter, 0.2f);
    }

    private int getDockRange(e_2 engine) {
        return engine.j(j_2.d(ActiveTarget.class).c()).c();
    }

    private boolean hasDock() {
        return dock == null;
    }

    /**
     * Zeroes the fuel on the dock entity and moves its shipAlt component to the player's center.
     */
    private void moveToDock(f_2 player, f_2 dock) {
        ComponentTypes.fuelComponent.a(dock).fuel = 0.0f;
        q_2 playerPosition = EntityMath.getCenter(player);
        ComponentTypes.shipAlt.a(dock).setPosition(playerPosition.a, playerPosition.b);
    }

    @Override
    public void c(e_2 engine) {
        super.c(engine);
    }

    @Override
    protected void l() {
        super.l();
        dockRange = getDockRange(f());
    }

    /**
     * Updates the docking state of a dockable ship.
     */
    @Override
    protected void m(f_2 e) {

        // The dock is looked up only while none is cached, so the search repeats each call until
        // one is found.
        if (hasDock()) {
            dock = DockFactory.findDockShip(f());
        }
        DockableShip dockable = ComponentTypes.dockableComponent.a(e);

        SpriteComponent ss = ComponentTypes.statsComponent.a(e);
        VectorComponent vs = ComponentTypes.tradeComponent.a(e);
        // READY uses readyThrust (1.0); every other state uses slowThrust (0.5).
        ss.scale = dockable.isInState(DockableShip.DockState.READY) ? readyThrust : slowThrust;

        vs.y = dockable.isInState(DockableShip.DockState.READY) ? 5f : 10f;

        /*
         * Ship has left the dock: mark the bay ready again unless the level is a transport level.
         */
        if (dockable.isInState(DockableShip.DockState.SHIP_DOCKED) && !DockUtils.isDockedTo(dock.body, e)) {

            GameManager gm = GameManager.instance;

            if (!gm.getPlayerData().isTransport()) {
                dockable.setDockState(DockableShip.DockState.READY);
                gm.showMessage("Docking Bay Ready");
            }
        }

        if (dockable.isInState(DockableShip.DockState.DOCKING)) {


            // The fade is added only when the dock body has none, so each docking creates it once.
            if (!ComponentTypes.fadingComponent.c(dock.body)) {

                FadingTarget fd = new FadingTarget(EntityMath.getCenter(e), 2);
                dock.body.a(fd);
            }

            // Removing the fade once it is armed lets the next docking add a fresh one.
            if (ComponentTypes.fadingComponent.a(dock.body).armed) {
                GameLog.log("Docking complete");
                dock.body.j(FadingTarget.class);

                dockable.setDockState(DockableShip.DockState.SHOP);
            }
        }

        // The states are checked in order, so a switch from DOCKING to SHOP is handled in the same
        // call.
        if (dockable.isInState(DockableShip.DockState.SHOP)) {


            GameLog.log("Deliver cargo");
            CrystalCollector.collectCrystals(dock, dockable);

            // The SHIP_DOCKED leave check above has already run in this call, so it applies from
            // the next update.
            dockable.setDockState(DockableShip.DockState.SHIP_DOCKED);

            moveToDock(e, dock.body);


            GameManager.instance.setState(GameState.SHOP_ENTER);
        }
    }
}
