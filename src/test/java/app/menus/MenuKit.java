/*
 * Test helper for the menu tests. It starts MainGame once in the headless harness from fresh
 * player data and renders frames until the main menu shows. It finds widgets by their exact text,
 * clicks them by calling their ClickListeners, and fakes a single key press for one render. Exit
 * is watched by temporarily swapping Gdx.app for a Mockito spy whose exit() does nothing. The real
 * Gdx.app and Gdx.input are always restored afterwards.
 */
package app.menus;

import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import java.io.File;
import java.util.function.Consumer;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.debug.BaseScreen;
import game.MainGame;
import harness.Headless;

/**
 * Starts MainGame in the headless harness, waits for the main menu, and works the screens as a player would:
 * finds a widget by its text, clicks it, presses a key.
 */
public final class MenuKit {

    private MenuKit() {
    }

    /** A fresh start: the saved player data of an earlier run is removed first. */
    public static MainGame start() {
        // Removes the headless preferences file from the user's home directory, so no player saved
        // by an earlier run is loaded.
        new File(System.getProperty("user.home"), ".prefs/VIPER_PLAYER_DATA").delete();
        MainGame game = new MainGame();
        Headless.start(game);
        // Renders up to 600 frames, one at a time, until the main menu is current. If it never
        // appears, the game is returned anyway.
        for (int i = 0; i < 600 && !(Headless.run(game::getScreen) instanceof MainMenuScreen); i++) {
            Headless.frames(1);
        }
        return game;
    }

    /** The first button (its text) or label on the screen's stage that shows the text, or null. */
    public static Actor find(Screen screen, String text) {
        // The screen must be a BaseScreen, since its stage is searched.
        return find(((BaseScreen) screen).getStage().getRoot(), text);
    }

    public static Actor find(Actor actor, String text) {
        // Pre-order search: a TextButton matching by its own text is returned before the Label
        // inside it is visited.
        if (actor instanceof TextButton && text.equals(((TextButton) actor).getText().toString())
                || actor instanceof Label && text.equals(((Label) actor).getText().toString())) {
            return actor;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the widget the way a tap does: every click listener on it hears the click. */
    public static void click(Actor actor) {
        for (EventListener listener : actor.getListeners()) {
            if (listener instanceof ClickListener) {
                ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
            }
        }
    }

    /** Runs the steps with Gdx.app replaced by a spy whose exit() does nothing, and hands them the spy. */
    public static void withExitWatched(Consumer<Application> steps) {
        Application app = Gdx.app;
        Application watched = spy(app);
        // Only exit() is stubbed; every other call goes to the real application.
        doNothing().when(watched).exit();
        Gdx.app = watched;
        try {
            steps.accept(watched);
        } finally {
            Gdx.app = app;
        }
    }

    /** Renders one frame of the screen with the key just pressed. */
    public static void press(Screen screen, int key) {
        Input real = Gdx.input;
        // The mock returns false for every other key and input query, so the screen sees just this
        // one key as pressed.
        Input keys = mock(Input.class);
        when(keys.isKeyJustPressed(key)).thenReturn(true);
        Gdx.input = keys;
        try {
            // A zero delta renders one frame without advancing timed actions.
            screen.render(0f);
        } finally {
            Gdx.input = real;
        }
    }
}
