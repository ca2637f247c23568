/*
 * Builds and shows a Yes/No exit confirmation on its own Stage, with a fixed 1440 by 720
 * FitViewport, and routes input to that stage. Yes moves GameManager to EXIT_TO_MAIN_MENU. No
 * refreshes the screen's touch controls and restores the previous state. GameScreen calls
 * showExitDialog on every frame spent in SHOW_GAME_MENU, so the dialogOpen flag keeps a second
 * dialog from being built. renderStage must also run each frame for the dialog to animate and
 * appear.
 */
package game3;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import context.GameContext;
import game.MainGame;
import game.core2.GameManager;
import game.core2.GameState;
import game.util.GameLog;
import ui.widgets.DialogHelper;
import dialogs.PortraitFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class ExitDialogController {
    private final AssetManager assets;
    private final GameContext audio;
    private final Stage stage;
    private final Viewport viewport;
    private final GameScreen gameScreen;
    /**
     * Set when a dialog is built and cleared only when a button result arrives.
     */
    public boolean dialogOpen;

    public ExitDialogController(MainGame game, GameScreen screen) {
        this.assets = game.getWorld();
        this.audio = game.getUpgrades();
        this.gameScreen = screen;
        viewport = new FitViewport(1440.0F, 720.0F);
        this.stage = new Stage(viewport, game.getBatch());
    }

    public void activate() {
        // libGDX keeps a single input processor, so this replaces whatever handled input before.
        Gdx.input.setInputProcessor(stage);
    }

    @Deprecated(since = "Use DialogUtil2 instead")
    public void showExitDialog() {
        if (dialogOpen) {
            return;
        }

        GameLog.log("Showing dialog");
        activate();

        dialogOpen = true;
        Dialog dialog = new Dialog("", audio.getSkin()) {
            @Override
            protected void result(Object object) {
                // The button values are Booleans. equals(true) autoboxes, so only the Yes button
                // (true) matches.
                if (object.equals(true)) {
                    GameManager.instance.setState(GameState.EXIT_TO_MAIN_MENU);
                } else {
                    gameScreen.updateTouchControls();
                    GameManager.instance.restorePreviousState();
                }
                // Cleared after either choice, so the next SHOW_GAME_MENU state can build a fresh
                // dialog.
                dialogOpen = false;
            }
        };
        dialog.getTitleTable().padTop(30);
        dialog.getButtonTable().padBottom(30);
        Table table = dialog.getContentTable();
        table.add(PortraitFactory.createPortrait("portraits/18", 1, audio.getSkin()));
        table.row();
        table.add(new Label("Exit Mission", audio.getSkin()));
        // The empty cell added after No, padded 30 on its right, leaves a gap between the No and
        // Yes buttons.
        dialog
                .button("No", false)
                .getButtonTable().add().padRight(30);
        dialog
                .button("Yes", true);
        DialogHelper.attachTo(dialog, stage);
        dialog.show(stage);
    }

    public void renderStage(float delta) {
        // Actors update before drawing, so the dialog's show animation moves forward one step per
        // frame.
        stage.act(delta);
        stage.draw();
    }
}
