/*
 * Checks the screens around a mission. The PauseDialog summary links to the garage and the level
 * screen, and with no fuel it shows a no-fuel message. GameOverScreen shows the score. Each
 * DebugScreen button either opens the summary or replaces the session's PlayerData. clickOn sets a
 * screen, clicks a widget by its text on the app thread, and returns whatever screen the game
 * shows afterwards.
 */
package app.menus;

import static app.menus.MenuKit.click;
import static app.menus.MenuKit.find;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Screen;

import app.debug.DebugScreen;
import app.garage2.GarageTab;
import app.state.PlayerData;
import app.ui.LevelScreen;
import game.MainGame;
import game.core2.GameManager;
import harness.Headless;

public class AfterMissionTest {

    private static MainGame game;

    @BeforeClass
    public static void startGame() {
        game = MenuKit.start();
    }

    private static Screen clickOn(Screen screen, String text) {
        return Headless.run(() -> {
            // The screen must be current before the click, because the click's handler switches
            // away from it.
            game.setScreen(screen);
            click(find(screen, text));
            return game.getScreen();
        });
    }

    @Test
    public void pauseDialogSummarisesTheMissionAndLeadsOn() {
        PauseDialog completed = Headless.run(() -> new PauseDialog(game, "Mission Completed"));
        assertNotNull(Headless.run(() -> find(completed, "Mission Completed")));
        assertNotNull(Headless.run(() -> find(completed, "Well done! ")));
        // The same dialog object is reused for the second click, since clickOn makes it current
        // again first.
        assertTrue(clickOn(completed, "Garage") instanceof GarageTab);
        assertTrue(clickOn(completed, "Continue") instanceof LevelScreen);

        // With the fuel gone there is no mission to sum up: the panel sends the player to the garage.
        GameManager.instance.getSession().getPlayerData().getStatFuel().setValue(0f);
        try {
            PauseDialog failed = Headless.run(() -> new PauseDialog(game, "Mission Failed"));
            assertNotNull(Headless.run(() -> find(failed, "No Fuel left")));
        } finally {
            // Resetting the session in finally restores the fuel even if an assertion fails.
            GameManager.instance.resetSession();
        }
    }

    @Test
    public void gameOverShowsTheScore() {
        // The score is set directly on the player data before the screen is built, which is when
        // it is read into the label.
        GameManager.instance.getSession().getPlayerData().score = 1234;
        GameOverScreen over = Headless.run(() -> new GameOverScreen(game, "GAME OVER"));
        assertNotNull(Headless.run(() -> find(over, "Score : 1234")));
        assertNotNull(Headless.run(() -> find(over, "GAME OVER")));
    }

    @Test
    public void debugScreenButtons() {
        DebugScreen debug = Headless.run(() -> new DebugScreen(game, GameManager.instance));
        assertTrue(clickOn(debug, "Level Summary") instanceof PauseDialog);

        PlayerData before = GameManager.instance.getSession().getPlayerData();
        clickOn(debug, "Clear Upgrades");
        // Clearing replaces the PlayerData object, so a different instance is expected.
        assertNotSame(before, GameManager.instance.getSession().getPlayerData());

        before = GameManager.instance.getSession().getPlayerData();
        clickOn(debug, "Clear Player");
        assertNotSame(before, GameManager.instance.getSession().getPlayerData());
        // Only checks that logging runs without an exception.
        clickOn(debug, "Log Upgrades");
    }
}
