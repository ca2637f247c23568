/*
 * Drives the level selection screen of a running MainGame through MenuKit's find, click and press
 * helpers, always inside the Headless harness. showLevels installs a fresh LevelScreen for each
 * test. leave records the screen a click or key press reached and then puts the main menu back, so
 * the frames that follow still draw a menu. The shared GameManager session decides which levels
 * are unlocked and whether the fuel check stops play.
 */
package app.ui;

import static app.menus.MenuKit.click;
import static app.menus.MenuKit.find;
import static app.menus.MenuKit.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.garage2.GarageTab;
import app.menus.MainMenuScreen;
import app.menus.MenuKit;
import game.MainGame;
import game.core2.GameManager;
import game3.GameScreen;
import harness.Headless;

public class LevelScreenTest {

    /**
     * One game is started for the whole class; every test swaps screens on it.
     */
    private static MainGame game;

    @BeforeClass
    public static void startGame() {
        game = MenuKit.start();
    }

    private static LevelScreen showLevels() {
        return Headless.run(() -> {
            LevelScreen levels = new LevelScreen(game);
            game.setScreen(levels);
            return levels;
        });
    }

    /** The screen reached, after going back to the main menu so later frames draw a menu. */
    private static Screen leave() {
        Screen reached = game.getScreen();
        // Reading the screen first matters, because setScreen replaces the screen that is being
        // checked.
        game.setScreen(new MainMenuScreen(game));
        return reached;
    }

    private static boolean clickable(TextButton button) {
        // A level button counts as playable only if it has a ClickListener; locked buttons are
        // found by text but have none.
        return button.getListeners().select(listener -> listener instanceof ClickListener).iterator().hasNext();
    }

    @Test
    public void gridShowsTheFourteenLevelsWithTheUnfinishedOnesLocked() {
        LevelScreen levels = showLevels();
        Headless.exec(() -> {
            for (int level = 1; level <= 14; level++) {
                TextButton button = (TextButton) find(levels, String.valueOf(level));
                assertNotNull("level " + level, button);
                // Only level 1 is clickable for a new session; levels 2 to 14 are shown but
                // locked.
                assertEquals("level " + level, level == 1, clickable(button));
            }
        });
    }

    @Test
    public void aLevelOpensItsPreviewAndYesStartsIt() {
        LevelScreen levels = showLevels();
        // The click and the lookup run as separate harness calls, so the preview dialog has been
        // built before its text is searched for.
        Headless.exec(() -> click(find(levels, "1")));
        assertNotNull(Headless.run(() -> find(levels, "Do you accept this mission? ")));
        Screen reached = Headless.run(() -> {
            click(find(levels, "Yes"));
            return leave();
        });
        assertTrue(reached instanceof GameScreen);
    }

    @Test
    public void anEmptyTankSendsThePlayerToTheGarage() {
        // Set directly on the session before the screen is built, so that pressing 1 meets an
        // empty tank.
        GameManager.instance.getSession().getPlayerData().getStatFuel().setValue(0f);
        try {
            LevelScreen levels = showLevels();
            Headless.exec(() -> press(levels, Input.Keys.NUM_1));
            // The screen is not changed; the same LevelScreen stays and shows the garage prompt
            // instead.
            assertSame(levels, Headless.run(game::getScreen));
            assertNotNull(Headless.run(() -> find(levels, "Visit the garage")));
            assertNotNull(Headless.run(() -> find(levels, "No Fuel left")));
        } finally {
            // Resetting the session refills the tank even when an assertion fails, so the other
            // tests still start with fuel.
            GameManager.instance.resetSession();
        }
    }

    @Test
    public void garageButtonAndNumberKeys() {
        LevelScreen levels = showLevels();
        assertTrue(Headless.run(() -> {
            click(find(levels, "Garage"));
            return leave();
        }) instanceof GarageTab);

        // A new LevelScreen is needed because leave() replaced the first one with the main menu.
        LevelScreen again = showLevels();
        assertTrue(Headless.run(() -> {
            press(again, Input.Keys.NUM_1);
            return leave();
        }) instanceof GameScreen);
    }
}
