/*
 * Runs a mission screen. The constructor loads level bounds, builds the exit dialog and the
 * GameEngine, then spawns the level from the player data. render works as a state machine over
 * GameManager's state, choosing each frame between the exit dialog, the shop screen, the
 * end-of-level and game-over transitions, and a normal engine update. The state checks are
 * separate if blocks, not else-ifs. A state changed early in a frame is therefore handled later in
 * the same frame: SHOP_ENTER becomes SHOP and the shop renders at once.
 */
package game3;

import game.MainGame;
import game.core.GameShapeDrawer;
import game.core.ScreenUtils;
import game.core2.ControlMode;
import game.core2.GameManager;
import game.core2.GameOptions;
import game.core2.GameState;
import game.util.GameLog;
import app.components.PirateState;
import app.garage2.GarageScreen;
import app.level.LevelState;
import level.LevelTileSpawner;
import app.menus.GameOverScreen;
import app.menus.MainMenuScreen;
import app.menus.PauseDialog;
import context.MusicPlayer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class GameScreen extends ScreenAdapter {
    private final SpriteBatch batch;
    private final FitViewport viewport;
    private final MainGame game;
    private GarageScreen hud;
    private ExitDialogController dialogs;
    private GameEngine gameEngine;

    public GameScreen(MainGame game) {
        GameManager gameManager = GameManager.instance;
        // Bounds load before the engine spawns the level at the end of the constructor.
        LevelTileSpawner.loadLevelBounds(gameManager.getPlayerData());
        this.game = game;
        this.batch = game.getBatch();
        this.hud = new GarageScreen(game);
        this.viewport = new FitViewport(1440.0F, 720.0F);
        this.dialogs = new ExitDialogController(game, this);
        // The shape drawer gets the batch before GameEngine builds systems that may draw through
        // it.
        GameShapeDrawer.getInstance().initialize(this.batch);
        gameEngine = new GameEngine(game);
        gameEngine.handleEvent(gameManager.getPlayerData());
    }

    private void handleDebugKeys() {
        // Escape toggles: in SHOW_GAME_MENU it restores the previous state, otherwise it opens the
        // menu.
        if (Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
            GameManager gameManager = GameManager.instance;
            if (gameManager.isState(GameState.SHOW_GAME_MENU)) {
                gameManager.restorePreviousState();
            } else {
                gameManager.setState(GameState.SHOW_GAME_MENU);
            }
        }
        if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
            GameManager.instance.setState(GameState.EXIT_TO_MAIN_MENU);
        }
        if (Gdx.input.isKeyJustPressed(Input.Keys.D)) {
            gameEngine.toggleDebug();
        }
        if (Gdx.input.isKeyJustPressed(Input.Keys.P)) {
            gameEngine.resetPlayer();
        }
        if (Gdx.input.isKeyJustPressed(Input.Keys.A)) {
            gameEngine.drawPatrol();
        }
        if (Gdx.input.isKeyJustPressed(Input.Keys.C)) {
            gameEngine.drawDebugLines(PirateState.STEAL_CARGO);
        }
    }

    private void playGameMusic() {
        gameEngine.fadeAmbientSounds(GameOptions.defaultZoom);
        MusicPlayer.playGame();
    }

    private void playShopMusic() {
        gameEngine.fadeAmbientSounds(GameOptions.defaultZoom);
        MusicPlayer.playShop();
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height, true);
        gameEngine.resize(width, height);
        hud.resize(width, height);
    }

    @Override
    public void render(float delta) {
        handleDebugKeys();

        GameManager gameManager = GameManager.instance;
        if (gameManager.isState(GameState.SHOW_GAME_MENU)) {
            // Called every frame in this state; showExitDialog returns early once a dialog is
            // open.
            dialogs.showExitDialog();
            dialogs.renderStage(delta);
        }

        // SHOP_ENTER lasts a single frame. It swaps music and opens the shop, then hands over to
        // SHOP.
        if (gameManager.isState(GameState.SHOP_ENTER)) {
            gameEngine.addDebugSystems();
            playShopMusic();
            hud.show();
            gameManager.setState(GameState.SHOP);
        }

        if (gameManager.isState(GameState.SHOP)) {
            ScreenUtils.clearScreen();
            hud.render(delta);
        }

        // Leaving the shop refreshes touch controls, saves the mission, and resumes PLAYING with
        // game music.
        if (gameManager.isState(GameState.SHOP_EXIT)) {
            updateTouchControls();
            gameManager.getSession().getMissionManager().getMission().save();
            gameManager.setState(GameState.PLAYING);
            playGameMusic();
        }

        // The engine keeps updating until the end message expires. Then entities are cleared, and
        // a completed level saves the mission while a failed one calls fail, before the result
        // dialog is shown.
        if (gameManager.hasCargoType(LevelState.LEVEL_COMPLETED)
                || gameManager.hasCargoType(LevelState.LEVEL_FAILED)) {
            if (gameManager.isMessageExpired()) {
                gameEngine.resetEntities();
                if (gameManager.hasCargoType(LevelState.LEVEL_COMPLETED)) {
                    gameManager.getSession().getMissionManager().getMission().save();
                    game.setScreen(new PauseDialog(game, "Mission Completed"));
                } else {
                    gameManager.getSession().getMissionManager().getMission().fail();
                    game.setScreen(new PauseDialog(game, "Mission Failed"));
                }
            } else {
                gameEngine.update(delta);
            }
        }

        // Game over follows the same pattern: the engine runs until the message expires, then the
        // game-over screen replaces this one.
        if (gameManager.isState(GameState.GAME_OVER)) {
            if (gameManager.isMessageExpired()) {
                gameEngine.resetEntities();
                game.setScreen(new GameOverScreen(game, "GAME OVER"));
            } else {
                gameEngine.update(delta);
            }
        }

        if (gameManager.isActive()) {
            // An expired message is cleared before this frame's engine update.
            if (gameManager.isMessageExpired()) {
                gameManager.clearMessage();
            }
            gameEngine.update(delta);
        }

        // Checked last, so a Yes in the exit dialog or a Q press takes effect in the same frame.
        if (gameManager.isState(GameState.EXIT_TO_MAIN_MENU)) {
            GameLog.log("Exit to main menu for now");
            game.setScreen(new MainMenuScreen(game));
        }
    }

    @Override
    public void dispose() {
        disposeEngine();
    }

    public void disposeEngine() {
        gameEngine.dispose();
    }

    void updateTouchControls() {
        // MOBILE reaches activateInput and MOBILE_JOYSTICK reaches activateJoystick; KEYBOARD
        // changes nothing, so ControlHud is never looked up there.
        if (GameOptions.SettingsToggles.controlMode.equals(ControlMode.MOBILE)) {
            gameEngine.setMobileControls(false);
        }
        if (GameOptions.SettingsToggles.controlMode.equals(ControlMode.MOBILE_JOYSTICK)) {
            gameEngine.setMobileControls(true);
        }
    }
}
