package game;

import com.badlogic.gdx.graphics.g2d.l_2;

import game.util.GameLog;
import game.util.ViewBase;

import game.core.PlatformUtils;

import game.core2.ControlMode;
import game.core2.GameManager;
import game.core2.GameOptions;

import game3.LoadingScreen;

import platform.GdxGlobals;

import assets.AssetManager;

import context.GameContext;

/// Main game: creates the shared batch, assets and game context, then opens the loading screen.
public class MainGame extends ViewBase {

    private l_2 batch;
    private AssetManager world;
    private GameContext upgrades;

    @Override
    public void resume() {
        super.resume();
        GameLog.logFrom(this, "Resume MainGame");
        // The context's before and after hooks bracket the asset reload, so keep this order when
        // adding resume steps.
        upgrades.beforeResume();
        world.reload();
        upgrades.afterResume();
    }

    @Override
    public void create() {

        GdxGlobals.graphics.setLogLevel(3);
        GameLog.log("Create MainGame");
        // The control mode is set before any screen exists, so the loading screen and everything
        // after it sees the platform choice.
        GameOptions.SettingsToggles.controlMode = PlatformUtils.isMobile() ? ControlMode.MOBILE_JOYSTICK : ControlMode.KEYBOARD;
        batch = new l_2();

        world = new AssetManager();
        // GameContext is built from the asset manager, so the asset manager must be created first.
        upgrades = new GameContext(world);

        setScreen(new LoadingScreen(this, world, upgrades));
    }

    @Override
    public void dispose() {
        super.dispose();
        // Screen teardown in super runs before the context and the batch are released.
        upgrades.release();
        batch.dispose();
    }

    @Override
    public l_2 getRegion() {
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
}
