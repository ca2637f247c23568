/*
 * Keeps one headless MainGame for all the play tests and steps its level engine in fixed frames of
 * 1/60 s. play must come first. update and until then drive the GameEngine's Ashley engine, and
 * until stops at the first frame where its condition holds.
 */
package pirate;

import java.io.File;
import java.util.function.BooleanSupplier;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;

import app.level.Level;
import components.ComponentTypes;
import context.GameContext;
import game.MainGame;
import game.core2.GameManager;
import game3.GameEngine;
import game3.LoadingScreen;
import harness.Headless;
import level.LevelTileSpawner;
import ship.ShipComponent;

/**
 * Starts MainGame in the headless harness and plays a level as GameScreen does: the level is chosen, its bounds
 * loaded, a GameEngine built and the level spawned; then the engine is updated frame by frame.
 */
public final class PlayKit {

    /**
     * Created on the first play call and reused by every later test in the same run.
     */
    private static MainGame game;

    private PlayKit() {
    }

    /** A GameEngine with the given level spawned and the game state PLAYING, on a fresh player. */
    public static GameEngine play(int levelId) {
        if (game == null) {
            // Deleting the saved player file before the first start makes the game begin with a
            // fresh player. Later calls reuse the running game and rely on resetSession instead.
            new File(System.getProperty("user.home"), ".prefs/VIPER_PLAYER_DATA").delete();
            game = new MainGame();
            Headless.start(game);
            // Steps one frame at a time, up to 600 frames, while the loading screen is still shown
            // or the pirate music is not yet loaded.
            for (int i = 0; i < 600 && Headless.run(() -> game.getScreen() instanceof LoadingScreen
                    || GameContext.pirateMusic == null); i++) {
                Headless.frames(1);
            }
        }
        return Headless.run(() -> {
            GameManager manager = GameManager.instance;
            // Clears session and message state that an earlier test left in the shared
            // GameManager, before the level is selected and started.
            manager.resetSession();
            manager.clearMessage();
            manager.getSession().selectLevel(levelId);
            manager.startGame();
            // getPlayerData gives the selected Level here. Its bounds are loaded before the
            // GameEngine is built and handleEvent spawns the level into it.
            Level level = manager.getPlayerData();
            LevelTileSpawner.loadLevelBounds(level);
            GameEngine engine = new GameEngine(game);
            engine.handleEvent(level);
            return engine;
        });
    }

    /** Updates the engine for the given time in frames of 1/60 s. */
    public static void update(GameEngine engine, float seconds) {
        Headless.exec(() -> {
            // The frame count is seconds × 60, rounded. For example, 0.25 s gives 15 frames, 1/60
            // s gives one, and 1.1 s gives 66.
            for (int i = 0; i < Math.round(seconds * 60); i++) {
                engine.getEngine().update(1 / 60f);
            }
        });
    }

    /**
     * Updates the engine frame by frame (1/60 s) until the condition holds, for at most the given time; tells
     * whether it came to hold.
     */
    public static boolean until(GameEngine engine, float seconds, BooleanSupplier condition) {
        return Headless.run(() -> {
            for (int i = 0; i < Math.round(seconds * 60); i++) {
                engine.getEngine().update(1 / 60f);
                // Checked only after each frame, so a condition that is already true still costs
                // one frame. After the last frame the result is false; 10 s allows 600 frames.
                if (condition.getAsBoolean()) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The player ship's body. */
    public static Entity ship(GameEngine engine) {
        // Body of the first ShipComponent entity; fails if no ship has been spawned.
        return ComponentTypes.shipComponent.get(all(engine, ShipComponent.class).first()).body;
    }

    public static ImmutableArray<Entity> all(GameEngine engine, Class<? extends Component> type) {
        return engine.getEngine().getEntitiesFor(Family.all(type).get());
    }
}
