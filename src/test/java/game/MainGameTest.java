/*
 * Starts the whole MainGame through MenuKit and follows its life cycle: the loading screen ends on
 * the main menu with the global contexts, music and options loaded. Frames are then drawn,
 * resume() is checked not to change the screen, and dispose() is checked to release every loaded
 * asset.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.menus.MainMenuScreen;
import app.menus.MenuKit;
import context.GameContext;
import game.core2.ControlMode;
import game.core2.GameManager;
import game.core2.GameOptions;
import harness.Headless;

public class MainGameTest {

    @Test
    public void startsThroughTheLoadingScreenResumesAndDisposes() {
        MainGame game = MenuKit.start();

        assertTrue(Headless.run(game::getScreen) instanceof MainMenuScreen);
        assertEquals(ControlMode.KEYBOARD, GameOptions.SettingsToggles.controlMode);
        assertNotNull(GameContext.EARTH);
        assertNotNull(GameContext.shopMusic);
        assertTrue(GameManager.instance.isRunning());
        // The menu and its ship flyby draw frame after frame.
        Headless.frames(10);

        Object screen = Headless.run(game::getScreen);
        Headless.exec(game::resume);
        Headless.frames(2);
        assertSame(screen, Headless.run(game::getScreen));

        int loaded = Headless.run(() -> {
            game.dispose();
            // setScreen(null) after dispose leaves no screen behind for the harness to keep
            // drawing.
            game.setScreen(null);
            return game.getWorld().getLoadedAssets();
        });
        assertEquals(0, loaded);
    }
}
