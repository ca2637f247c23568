/*
 * Plays level 1 through PlayKit and moves the ship onto the base to trigger docking. The base's
 * DockableShip state, the game state, the ship's hold, the level inventory and the player's
 * credits are then checked together. The level 1 tests need the base to be READY, which is why
 * deliver first moves the ship away from it. play() runs before every test and sets engine, ship
 * and base; transportLevelIsCompletedAtTheFarBase starts level 4 itself.
 */
package game.docking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.ashley.core.Entity;

import app.level.LevelState;
import cargo.CargoItem;
import components.ComponentTypes;
import game.core2.GameManager;
import game.core2.GameOptions;
import game.core2.GameState;
import game2.DockableShip;
import game2.Location;
import game3.GameEngine;
import harness.Headless;
import pirate.PlayKit;
import ship.ShipComponent;

/**
 * Job 5: touching the ready base docks the ship: its crystals are delivered and paid for, the level is completed
 * once all its crystals are delivered, and the shop opens.
 */
public class DockingSystemTest {

    private GameEngine engine;
    private ShipComponent ship;
    private Entity base;

    @Before
    public void play() {
        engine = PlayKit.play(1);
        // The ship is taken from the first entity with a ShipComponent; its body entity is what
        // gets moved.
        ship = Headless.run(() -> ComponentTypes.shipComponent.get(PlayKit.all(engine, ShipComponent.class).first()));
        base = PlayKit.all(engine, DockableShip.class).first();
    }

    private DockableShip.DockState state() {
        // Asks the base about each enum value in turn and returns the first one it reports. It
        // returns null if none matches.
        for (DockableShip.DockState state : DockableShip.DockState.values()) {
            if (ComponentTypes.dockableShip.get(base).isInState(state)) {
                return state;
            }
        }
        return null;
    }

    /** Leaves the base, comes back with the given number of crystals and waits for the docking to end. */
    private void deliver(int crystals) {
        // Moving the ship away first lets the base go back to READY before the next approach.
        Headless.exec(() -> ComponentTypes.positionComponent.get(ship.body).setPosition(20, 20));
        PlayKit.update(engine, 0.5f);
        assertEquals(DockableShip.DockState.READY, state());
        assertEquals("Docking Bay Ready", GameManager.instance.getMessage());

        Headless.exec(() -> {
            for (int i = 0; i < crystals; i++) {
                ship.items.add(CargoItem.crystal());
            }
            // Touching the base's right edge (the base covers 4..9).
            ComponentTypes.positionComponent.get(ship.body).setPosition(8.5f, 6);
        });
        // Two seconds of updates give the docking time to finish, unload the hold and open the
        // shop.
        PlayKit.update(engine, 2f);
    }

    @Test
    public void dockingDeliversCrystalsAndOpensTheShop() {
        int credits = GameManager.instance.getSession().getPlayer().getCredit();
        int value = CargoItem.crystal().getAmount();
        deliver(2);
        assertEquals(DockableShip.DockState.SHIP_DOCKED, state());
        assertTrue(GameManager.instance.isState(GameState.SHOP_ENTER));
        assertEquals("the hold is emptied", 0, ship.items.size);
        // 3 left after delivering 2, so the level asks for 5 crystals in all.
        assertEquals("3 crystals still to deliver", 3, (int) GameManager.instance.getPlayerData().getInventory().get("crystal"));
        assertEquals("paid for the crystals", credits + 2 * value, GameManager.instance.getSession().getPlayer().getCredit());
        assertNotEquals(LevelState.LEVEL_COMPLETED, GameManager.instance.getPlayerData().getLevelState());

        // Leaving SHOP_ENTER by hand lets the second deliver() go through PLAYING and READY again.
        GameManager.instance.setState(GameState.PLAYING);
        credits = GameManager.instance.getSession().getPlayer().getCredit();
        deliver(3);
        assertEquals(LevelState.LEVEL_COMPLETED, GameManager.instance.getPlayerData().getLevelState());
        // The expected total is the credits before this delivery + the ship's totalCargoCount +
        // missionCredits.
        assertEquals("paid with the mission credits",
                credits + GameManager.instance.getShip().totalCargoCount() + GameOptions.CreditsPrefs.missionCredits,
                GameManager.instance.getSession().getPlayer().getCredit());
    }

    @Test
    public void transportLevelIsCompletedAtTheFarBase() {
        engine = PlayKit.play(4);
        Entity body = PlayKit.ship(engine);
        Headless.exec(() -> {
            for (Entity end : PlayKit.all(engine, DockableShip.class)) {
                // Only the base marked SPACE_BASE_END counts; the ship is put 1 unit past that
                // base's position on each axis so that it overlaps the base.
                if (ComponentTypes.dockableShip.get(end).isAt(Location.SPACE_BASE_END)) {
                    ComponentTypes.positionComponent.get(body).setPosition(
                            ComponentTypes.positionComponent.get(end).x + 1, ComponentTypes.positionComponent.get(end).y + 1);
                }
            }
        });
        PlayKit.update(engine, 1f);
        assertTrue(GameManager.instance.isState(GameState.SHOP_ENTER));
        assertEquals(LevelState.LEVEL_COMPLETED, GameManager.instance.getPlayerData().getLevelState());
        // The level's mission credits are set to the configured missionCredits.
        assertEquals(GameOptions.CreditsPrefs.missionCredits, GameManager.instance.getShip().getLevelMissionCredits());
    }
}
