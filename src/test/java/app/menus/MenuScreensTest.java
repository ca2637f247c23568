/*
 * Checks the shared menu behaviour and the settings screens. The header close icon and Escape
 * return to the main menu, and Q saves both the options and the player data, then exits. The
 * SettingsDialog switches set the music, the debug HUD flag, the control mode and the pad slider.
 * The OptionsScreen makes two of its checkboxes exclude each other. Screens are made current with
 * show. They are then driven through MenuKit clicks and key presses, and the GameOptions static
 * fields are checked afterwards.
 */
package app.menus;

import static app.menus.MenuKit.click;
import static app.menus.MenuKit.find;
import static app.menus.MenuKit.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import app.debug.BaseScreen;
import context.GameContext;
import context.MusicPlayer;
import game.MainGame;
import game.core2.ControlMode;
import game.core2.GameOptions;
import harness.Headless;

public class MenuScreensTest {

    private static MainGame game;

    @BeforeClass
    public static void startGame() {
        game = MenuKit.start();
    }

    /**
     * Makes the screen current and returns it typed, so one expression can build, show and use it.
     */
    private static <T extends BaseScreen> T show(T screen) {
        game.setScreen(screen);
        return screen;
    }

    private static boolean checked(Screen screen, String text) {
        // The widget found by text must be a Button, or the cast fails.
        return ((Button) find(screen, text)).isChecked();
    }

    @Test
    public void headerCloseIconAndEscapeGoBackToTheMainMenu() {
        Screen closed = Headless.run(() -> {
            CreditsScreen credits = show(new CreditsScreen(game));
            // The first child of the header table named "tableName1" is the close icon.
            Group header = credits.getStage().getRoot().findActor("tableName1");
            click(header.getChildren().first());
            return game.getScreen();
        });
        assertTrue(closed instanceof MainMenuScreen);

        Screen escaped = Headless.run(() -> {
            OptionsScreen options = show(new OptionsScreen(game));
            press(options, Input.Keys.ESCAPE);
            return game.getScreen();
        });
        assertTrue(escaped instanceof MainMenuScreen);
    }

    @Test
    public void qSavesOptionsAndPlayerDataAndExits() {
        Application app = Gdx.app;
        MenuKit.withExitWatched(watched -> {
            Headless.exec(() -> {
                // Both stores are cleared first, so the keys found afterwards show that Q saved
                // them.
                app.getPreferences("GameOptions").clear();
                app.getPreferences("VIPER_PLAYER_DATA").clear();
                press(show(new CreditsScreen(game)), Input.Keys.Q);
            });
            verify(watched).exit();
            assertTrue(Headless.run(() -> app.getPreferences("GameOptions").contains("MISSION_CREDITS")));
            assertTrue(Headless.run(() -> app.getPreferences("VIPER_PLAYER_DATA").contains("PLAYER_DATA_KEY")));
        });
    }

    @Test
    public void settingsSwitchMusicOneControlModeAndPadSize() {
        Headless.exec(() -> {
            GameOptions.SettingsToggles.controlMode = ControlMode.KEYBOARD;
            GameOptions.SettingsToggles.soundOn = false;
            SettingsDialog settings = show(new SettingsDialog(game));

            // The menu track follows the Music switch at once.
            Music track = mock(Music.class);
            GameContext.shopMusic = track;
            // The mock becomes the playing shop track before the switch is clicked, so the play
            // and pause calls can be checked on it.
            MusicPlayer.playShop();
            click(find(settings, " Music"));
            // Sound was set off above, so the first click turns it on and starts the track. The
            // second click pauses it.
            assertTrue(GameOptions.SettingsToggles.soundOn);
            verify(track).play();
            click(find(settings, " Music"));
            verify(track).pause();
            boolean sfx = GameOptions.SettingsToggles.debugHud;
            click(find(settings, " Sound FX"));
            // The " Sound FX" switch flips debugHud.
            assertEquals(!sfx, GameOptions.SettingsToggles.debugHud);

            click(find(settings, " Mobile"));
            assertEquals(ControlMode.MOBILE, GameOptions.SettingsToggles.controlMode);
            // Choosing one control mode unchecks the previous one, so only one mode box stays
            // checked.
            assertFalse(checked(settings, " Keyboard"));
            click(find(settings, " Joystick"));
            assertEquals(ControlMode.MOBILE_JOYSTICK, GameOptions.SettingsToggles.controlMode);
            assertFalse(checked(settings, " Mobile"));

            // Setting the first slider found to 100 updates startingFuel and the "Pad size" label
            // at once.
            findSlider(settings.getStage().getRoot()).setValue(100);
            assertEquals(100, GameOptions.startingFuel);
            assertNotNull(find(settings, "Pad size: 100"));
        });
    }

    /**
     * Depth-first search returning the first Slider in the tree, or null if there is none.
     */
    private static Slider findSlider(Actor actor) {
        if (actor instanceof Slider) {
            return (Slider) actor;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Slider found = findSlider(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void optionsCrashBaseAndDockOnCollisionExcludeEachOther() {
        Headless.exec(() -> {
            GameOptions.FeatureFlags.showFps = false;
            GameOptions.FeatureFlags.dockOnCollision = true;
            OptionsScreen options = show(new OptionsScreen(game));

            click(find(options, " Crash base"));
            // " Crash base" sets showFps and clears dockOnCollision. Clicking " Dock on collision"
            // reverses both.
            assertTrue(GameOptions.FeatureFlags.showFps);
            assertFalse(GameOptions.FeatureFlags.dockOnCollision);
            assertFalse(checked(options, " Dock on collision"));

            click(find(options, " Dock on collision"));
            assertFalse(GameOptions.FeatureFlags.showFps);
            assertTrue(GameOptions.FeatureFlags.dockOnCollision);

            boolean autoMining = GameOptions.FeatureFlags.autoSave;
            click(find(options, " Auto Mining"));
            // " Auto Mining" flips the autoSave flag.
            assertEquals(!autoMining, GameOptions.FeatureFlags.autoSave);
        });
    }
}
