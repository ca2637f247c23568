/*
 * Checks the main menu. Its buttons and shortcut keys open the expected screens, and the "New
 * Start" confirmation resets the game only after "Yes". The M and J keys switch the control mode,
 * and Quit saves the player data before exiting. The menu's flyby ship keeps its height as it
 * crosses. A new MainMenuScreen is built for each click or key press. Afterwards the game is set
 * back to it, so frames rendered later draw the menu.
 */
package app.menus;

import static app.menus.MenuKit.click;
import static app.menus.MenuKit.find;
import static app.menus.MenuKit.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.debug.DebugScreen;
import app.garage2.GarageTab;
import app.ui.LevelScreen;
import game.MainGame;
import game.core2.ControlMode;
import game.core2.GameOptions;
import game.ship.ShipFlyby;
import game3.GameScreen;
import harness.Headless;

public class MainMenuScreenTest {

    private static MainGame game;

    @BeforeClass
    public static void startGame() {
        game = MenuKit.start();
    }

    /** Clicks the button with that text on a new main menu and returns the screen it leads to. */
    private static Screen clickOnMenu(String text) {
        return Headless.run(() -> {
            MainMenuScreen menu = new MainMenuScreen(game);
            game.setScreen(menu);
            click(find(menu, text));
            // Returns the screen reached, not the menu.
            return leave(menu);
        });
    }

    /** The screen reached, after going back to the menu so the next frames draw the menu again. */
    private static Screen leave(MainMenuScreen menu) {
        Screen reached = game.getScreen();
        game.setScreen(menu);
        return reached;
    }

    private static Screen pressOnMenu(int key) {
        return Headless.run(() -> {
            MainMenuScreen menu = new MainMenuScreen(game);
            game.setScreen(menu);
            press(menu, key);
            return leave(menu);
        });
    }

    @Test
    public void buttonsOpenTheirScreens() {
        assertTrue(clickOnMenu("Continue") instanceof LevelScreen);
        assertTrue(clickOnMenu("Options") instanceof SettingsDialog);
        assertTrue(clickOnMenu("Credits") instanceof CreditsScreen);

        // The Level button shows only while its flag is on.
        assertNull(Headless.run(() -> find(new MainMenuScreen(game), "Level")));
        GameOptions.FeatureFlags.showLevelButton = true;
        try {
            assertTrue(clickOnMenu("Level") instanceof LevelScreen);
        } finally {
            // The flag is restored in finally, so a failure does not leave the button shown for
            // other tests.
            GameOptions.FeatureFlags.showLevelButton = false;
        }
    }

    @Test
    public void newStartAsksBeforeResettingTheRunningGame() {
        MainMenuScreen menu = Headless.run(() -> {
            MainMenuScreen screen = new MainMenuScreen(game);
            game.setScreen(screen);
            click(find(screen, "New Start"));
            return screen;
        });
        assertNotNull(Headless.run(() -> find(menu, "Reset current game?")));

        Headless.exec(() -> click(find(menu, "No")));
        // "No" closes the question and stays on the same menu.
        assertEquals(menu, Headless.run(game::getScreen));

        Headless.exec(() -> click(find(menu, "New Start")));
        assertTrue(Headless.run(() -> {
            click(find(menu, "Yes"));
            return leave(menu);
        }) instanceof GameScreen);
    }

    @Test
    public void keysOpenScreensAndSwitchControls() {
        assertTrue(pressOnMenu(Input.Keys.D) instanceof DebugScreen);
        assertTrue(pressOnMenu(Input.Keys.G) instanceof GarageTab);
        assertTrue(pressOnMenu(Input.Keys.L) instanceof LevelScreen);
        assertTrue(pressOnMenu(Input.Keys.F) instanceof OptionsScreen);
        // Enter starts play directly.
        assertTrue(pressOnMenu(Input.Keys.ENTER) instanceof GameScreen);

        // M toggles between KEYBOARD and MOBILE, so pressing it twice returns to the starting
        // mode. J always sets MOBILE_JOYSTICK.
        GameOptions.SettingsToggles.controlMode = ControlMode.KEYBOARD;
        pressOnMenu(Input.Keys.M);
        assertEquals(ControlMode.MOBILE, GameOptions.SettingsToggles.controlMode);
        pressOnMenu(Input.Keys.M);
        assertEquals(ControlMode.KEYBOARD, GameOptions.SettingsToggles.controlMode);
        pressOnMenu(Input.Keys.J);
        assertEquals(ControlMode.MOBILE_JOYSTICK, GameOptions.SettingsToggles.controlMode);
    }

    @Test
    public void quitSavesThePlayerAndExits() {
        Application app = Gdx.app;
        MenuKit.withExitWatched(watched -> {
            // The saved preferences are cleared first, so the key found afterwards can only have
            // been written by Quit.
            Headless.exec(() -> app.getPreferences("VIPER_PLAYER_DATA").clear());
            clickOnMenu("Quit");
            // The spy stands in for Gdx.app, so exit() is recorded without closing the harness.
            verify(watched).exit();
            assertTrue(Headless.run(() -> app.getPreferences("VIPER_PLAYER_DATA").contains("PLAYER_DATA_KEY")));
        });
    }

    @Test
    public void theFlybyShipCrossesAtTheHeightItStartsAt() {
        Headless.exec(() -> {
            MainMenuScreen menu = new MainMenuScreen(game);
            Image ship = new ShipFlyby(menu.getStage(), game.getUpgrades()).createShip();
            menu.getStage().addActor(ship);
            // act(0f) starts the ship's actions and places it off-screen to the left, before any
            // time passes.
            ship.act(0f);
            float y = ship.getY();
            assertTrue(ship.getX() < 0);
            ship.act(2.5f);
            assertEquals(y, ship.getY(), 0.001f);
            ship.act(2.5f);
            // After 5 seconds in total the ship reaches the stage's right edge, at the same y as
            // at the start.
            assertEquals(menu.getStage().getWidth(), ship.getX(), 0.001f);
            assertEquals(y, ship.getY(), 0.001f);
        });
    }
}
