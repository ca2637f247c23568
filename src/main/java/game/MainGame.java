/*
 * Sets up the shared resources when the app is created. It turns on debug logging, picks the
 * control mode from the platform, and builds a sprite batch and an asset manager. It wraps the
 * asset manager in a GameContext, then passes the asset manager and the context to the loading
 * screen. On resume it runs a blocking asset reload between the context's before and after hooks.
 * Getters expose the batch, assets, context and the GameManager singleton to the screens.
 */
package game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.util.GameLog;
import game.util.ViewBase;

import game.core.PlatformUtils;

import game.core2.ControlMode;
import game.core2.GameManager;
import game.core2.GameOptions;

import game3.LoadingScreen;

import context.GameContext;

/// Main game: creates the shared batch, assets and game context, then opens the loading screen.
public class MainGame extends ViewBase {

    private SpriteBatch batch;
    private AssetManager world;
    private GameContext upgrades;

    @Override
    public void resume() {
        super.resume();
        GameLog.logFrom(this, "Resume MainGame");
        // The order matters: beforeResume runs first, then finishLoading blocks until every queued
        // asset is loaded, so afterResume always sees the assets complete.
        upgrades.beforeResume();
        world.finishLoading();
        upgrades.afterResume();
    }

    @Override
    public void create() {

        Gdx.app.setLogLevel(Application.LOG_DEBUG);
        GameLog.log("Create MainGame");
        // Mobile devices get the on-screen joystick and everything else gets the keyboard; this is
        // set before any screen is built.
        GameOptions.SettingsToggles.controlMode = PlatformUtils.isMobile() ? ControlMode.MOBILE_JOYSTICK : ControlMode.KEYBOARD;
        batch = new SpriteBatch();

        world = new AssetManager();
        // The context and the loading screen share this one AssetManager, so assets the loading
        // screen queues are the ones the context works with.
        upgrades = new GameContext(world);

        setScreen(new LoadingScreen(this, world, upgrades));
    }

    @Override
    public void dispose() {
        super.dispose();
        // The context is released after the view's own teardown, and the batch is disposed last.
        upgrades.release();
        batch.dispose();
    }

    @Override
    public SpriteBatch getBatch() {
        return batch;
    }

    public AssetManager getWorld() {
        return world;
    }

    public GameContext getUpgrades() {
        return upgrades;
    }

    public GameManager getGameManager() {
        return GameManager.instance;
    }

    public void changeScreen(Screen screen) {
        setScreen(screen);
    }
}
