/*
 * Ashley system that steps each dockable ship with a sprite and a vector component through its
 * docking states every 0.2 seconds. A ship in DOCKING puts a FadingTarget on the dock ship's body,
 * and once that target is armed the ship moves to SHOP. In SHOP its crystals are collected, it
 * becomes SHIP_DOCKED, the dock body is placed on the ship and the game enters SHOP_ENTER. A
 * SHIP_DOCKED ship that is no longer docked returns to READY, except on transport levels. The dock
 * ship is looked up lazily and cached in a field.
 */
package game.docking;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IntervalIteratingSystem;
import com.badlogic.gdx.math.Vector2;

import app.physics.EntityMath;
import component.SpriteComponent;
import component.VectorComponent;
import components.ComponentTypes;
import dock.DockFactory;
import dock.DockUtils;
import game.core2.GameManager;
import game.core2.GameState;
import game.util.GameLog;
import game2.ActiveTarget;
import game2.DockableShip;
import game2.FadingTarget;
import ship.ShipComponent;
import systems.CrystalCollector;

public class DockingSystem extends IntervalIteratingSystem {

    private static final Family dockFilter = Family.all(DockableShip.class,
            SpriteComponent.class,
            VectorComponent.class).get();

    /**
     * Cached dock ship; processEntity looks it up again for as long as it is null.
     */
    private ShipComponent dock;
    /**
     * Sprite scale for READY ships; slowThrust applies in every other state.
     */
    float readyThrust = 1.0f;

    float slowThrust = 0.5f;

    private int dockRange = 990;

    public DockingSystem() {
        super(dockFilter, 0.2f);
    }

    private int getDockRange(Engine engine) {
        return engine.getEntitiesFor(Family.all(ActiveTarget.class).get()).size();
    }

    /**
     * True while no dock is cached, which triggers the lookup in processEntity.
     */
    private boolean hasDock() {
        return dock == null;
    }

    /**
     * Stops the dock body's spin and moves it to the player's center, so the dock is placed on the
     * ship rather than the ship on the dock.
     */
    private void moveToDock(Entity player, Entity dock) {
        ComponentTypes.velocityComponent.get(dock).spin = 0.0f;
        Vector2 playerPosition = EntityMath.getCenter(player);
        ComponentTypes.shipAlt.get(dock).setPosition(playerPosition.x, playerPosition.y);
    }

    @Override
    public void addedToEngine(Engine engine) {
        super.addedToEngine(engine);
    }

    @Override
    protected void updateInterval() {
        super.updateInterval();
        // Runs after super has processed the entities, so dockRange holds the ActiveTarget count
        // taken after this interval's processing.
        dockRange = getDockRange(getEngine());
    }

    /**
     * Updates the docking state of a dockable ship.
     */
    @Override
    protected void processEntity(Entity e) {

        if (hasDock()) {
            dock = DockFactory.findDockShip(getEngine());
        }
        DockableShip dockable = ComponentTypes.dockableComponent.get(e);

        SpriteComponent ss = ComponentTypes.spriteComponent.get(e);
        VectorComponent vs = ComponentTypes.vectorComponent.get(e);
        ss.scale = dockable.isInState(DockableShip.DockState.READY) ? readyThrust : slowThrust;

        // Vector y is 5 in READY and 10 in every other state.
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

        // This block and the SHIP_DOCKED check above dereference dock.body, so findDockShip must
        // have found a dock.
        if (dockable.isInState(DockableShip.DockState.DOCKING)) {


            if (!ComponentTypes.fadingComponent.has(dock.body)) {

                FadingTarget fd = new FadingTarget(EntityMath.getCenter(e), 2);
                dock.body.add(fd);
            }

            // The target is removed once armed, so a later DOCKING pass adds a fresh one.
            if (ComponentTypes.fadingComponent.get(dock.body).armed) {
                GameLog.log("Docking complete");
                dock.body.remove(FadingTarget.class);

                dockable.setDockState(DockableShip.DockState.SHOP);
            }
        }

        // Checked after the DOCKING block, so a ship that has just become SHOP is handled in this
        // same call; the SHIP_DOCKED set here is not checked until the next interval.
        if (dockable.isInState(DockableShip.DockState.SHOP)) {


            GameLog.log("Deliver cargo");
            CrystalCollector.collectCrystals(dock, dockable);

            dockable.setDockState(DockableShip.DockState.SHIP_DOCKED);

            moveToDock(e, dock.body);


            GameManager.instance.setState(GameState.SHOP_ENTER);
        }
    }
}
