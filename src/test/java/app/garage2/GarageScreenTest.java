/*
 * Checks the in-play shop: with cargo on the ship it lists a crystal entry. Its exit button then
 * leads to one of two results set by the level state. A started level goes to SHOP_EXIT and leaves
 * level 2 locked. A completed level returns to PLAYING, unlocks level 2 and saves level 1 as
 * completed. Everything runs inside one Headless.exec on the app thread.
 */
package app.garage2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import app.data.PlayerDataStore;
import app.level.LevelState;
import app.menus.MenuKit;
import cargo.CargoItem;
import game.MainGame;
import game.core2.GameManager;
import game.core2.GameState;
import harness.Headless;

/**
 * The shop a docked ship opens in play: it shows the delivered cargo, and its exit returns to play or,
 * with the level done, records the level as completed.
 */
public class GarageScreenTest {

    private static MainGame game;

    @BeforeClass
    public static void startGame() {
        game = MenuKit.start();
    }

    /**
     * Depth-first search for a Label whose text matches exactly, through nested Groups.
     */
    private static boolean shows(Actor actor, String text) {
        if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return true;
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) if (shows(child, text)) return true;
        return false;
    }

    private static void leave(GarageScreen shop) {
        // A fresh root actor is built on each call, and the first child of the "tableName1" table
        // is clicked as the exit.
        Group root = (Group) shop.createRootActor();
        MenuKit.click(((Table) root.findActor("tableName1")).getChildren().first());
    }

    @Test
    public void theShopShowsTheCargoAndItsExitGoesBackToPlayOrCompletesTheLevel() {
        Headless.exec(() -> {
            GameManager gm = GameManager.instance;
            gm.getSession().selectLevel(1);
            gm.getShip().addCargo(Array.with(CargoItem.crystal(), CargoItem.crystal()));
            GarageScreen shop = new GarageScreen(game);
            shop.show();
            // The two crystals show as one label line, with a trailing newline.
            assertTrue(shows(shop.createRootActor(), "CRYSTAL 10k\n"));

            gm.getPlayerData().setLevelState(LevelState.STARTED);
            leave(shop);
            assertTrue(gm.isState(GameState.SHOP_EXIT));
            // With the level only started, leaving does not unlock level 2.
            assertTrue(gm.getSession().isLocked(2));

            gm.getPlayerData().setLevelState(LevelState.LEVEL_COMPLETED);
            leave(shop);
            assertTrue(gm.isState(GameState.PLAYING));
            assertFalse(gm.getSession().isLocked(2));
            // The completion is also saved, since a fresh PlayerDataStore.load() sees level "1" as
            // completed.
            assertTrue(PlayerDataStore.load().getLevelStatus().get("1").isCompleted());
        });
    }
}
