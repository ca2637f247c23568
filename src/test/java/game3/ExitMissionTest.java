/*
 * Builds a level-1 GameScreen on the headless application thread and walks the ESCAPE flow of the
 * exit dialog. One press moves the manager to SHOW_GAME_MENU and shows the "Exit Mission" text,
 * and No returns the state to PLAYING. A second press followed by Yes replaces the screen with the
 * main menu. The dialog's Stage is read by reflection from the screen's dialogs controller, so its
 * buttons can be found by their text.
 */
package game3;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.menus.MainMenuScreen;
import app.menus.MenuKit;
import game.MainGame;
import game.core2.GameManager;
import game.core2.GameState;
import harness.Headless;

/** In play, ESC opens the "Exit Mission" dialog: No goes back to play, Yes to the main menu. */
public class ExitMissionTest {

    @Test
    public void escOpensTheExitDialogNoPlaysOnYesLeaves() throws Exception {
        MainGame game = MenuKit.start();
        GameScreen screen = Headless.run(() -> {
            GameManager.instance.getSession().selectLevel(1);
            GameManager.instance.startGame();
            GameScreen play = new GameScreen(game);
            game.setScreen(play);
            return play;
        });
        // Both fields are private and are read once; the same Stage is searched after every press,
        // so the controller has to keep that one Stage for the whole flow.
        Field dialogs = GameScreen.class.getDeclaredField("dialogs");
        dialogs.setAccessible(true);
        Field stageField = ExitDialogController.class.getDeclaredField("stage");
        stageField.setAccessible(true);
        Stage stage = (Stage) stageField.get(dialogs.get(screen));

        Headless.exec(() -> MenuKit.press(screen, Input.Keys.ESCAPE));
        // The two frames let the key be handled and the resulting state reach a render before the
        // assertions read it.
        Headless.frames(2);
        assertTrue(Headless.run(() -> GameManager.instance.isState(GameState.SHOW_GAME_MENU)));
        assertTrue(Headless.run(() -> MenuKit.find(stage.getRoot(), "Exit Mission") != null));

        Headless.exec(() -> MenuKit.click(MenuKit.find(stage.getRoot(), "No")));
        Headless.frames(2);
        assertTrue(Headless.run(() -> GameManager.instance.isState(GameState.PLAYING)));

        Headless.exec(() -> MenuKit.press(screen, Input.Keys.ESCAPE));
        Headless.frames(2);
        Headless.exec(() -> MenuKit.click(MenuKit.find(stage.getRoot(), "Yes")));
        Headless.frames(2);
        assertTrue(Headless.run(() -> game.getScreen() instanceof MainMenuScreen));
    }
}
