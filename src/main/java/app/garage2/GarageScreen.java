/*
 * Wraps the garage content from app.garage3 in a screen with its own camera, viewport and stage.
 * The constructor builds the camera and a 1440 by 720 fit viewport, creates a stage on the game's
 * batch, creates the garage content on that stage, and adds a full-screen table with a header and
 * the content. show then refreshes the content from the current session, routes input to the stage
 * and displays the content. After that, render and resize drive the stage.
 */
package app.garage2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import app.debug.DebugHeader;

import app.state.PlayerLevelData;

import context.GameContext;
import resources.Assets;
import game.core2.GameManager;
import game.core2.GameOptions;
import game.core2.GameState;

import java.util.Map;

/**
 * A standalone screen with its own stage and app.garage3.GarageScreen. The header's exit button leads to
 * leaveGarage.
 */
public class GarageScreen {
    protected final DebugHeader header = new DebugHeader();
    /**
     * Asset manager from the game, used for the header skin.
     */
    private final AssetManager resources;
    /**
     * Source of the background drawable.
     */
    private final GameContext theme;
    private final app.garage3.GarageScreen garage;
    private final Stage stage;

    private OrthographicCamera camera;
    private Viewport viewport;

    public GarageScreen(game.MainGame mainGame) {
        this.resources = mainGame.getWorld();
        this.theme = mainGame.getUpgrades();

        camera = new OrthographicCamera();
        // Once resize calls the viewport update, the fit viewport resets the camera's size to its
        // 1440 by 720 world, replacing these values.
        camera.setToOrtho(false, GameOptions.baseRepairCost, GameOptions.cargoCapacity);
        viewport = new FitViewport(1440f, 720f, camera);

        stage = new Stage(viewport, mainGame.getBatch());

        // The content builds on this screen's stage and uses the upgrades skin, while the header
        // uses the UI skin from the asset manager.
        garage = new app.garage3.GarageScreen(mainGame.getGameManager(), stage, mainGame.getUpgrades().getSkin());

        stage.addActor(createRootActor());
    }

    private void leaveGarage() {
        GameManager gameManager = GameManager.instance;
        // A completed level starts the game again, records the level as done and saves. Otherwise
        // the state moves to SHOP_EXIT.
        if (gameManager.isLevelCompleted()) {
            gameManager.startGame();
            Map<String, PlayerLevelData> levelDataMap = gameManager.getSession().getPlayerData().getLevelStatus();

            PlayerLevelData levelData = new PlayerLevelData(true);

            // The key is the ship's level number as a string, so an existing entry for that level
            // is replaced.
            levelDataMap.put(String.valueOf(gameManager.getShip().getLevel()), levelData);
            // Saving comes after the map update so the new level entry is included.
            gameManager.saveProgress();
        } else
            gameManager.setState(GameState.SHOP_EXIT);
    }

    private ClickListener createExitListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                leaveGarage();
            }
        };
    }

    protected Actor createRootActor() {
        Skin skin = resources.get(Assets.UI_SKIN);
        Table table = new Table();
        table.setBackground(theme.getDrawable(Assets.MENU_BACKGROUND));
        table.setFillParent(true);
        // The header spans the width, and the content in the next row takes the remaining height.
        table.add(header.createHeader("Garage", skin, createExitListener())).center().expandX();
        table.row();
        table.add(garage.buildView()).center().expandY();
        table.row();
        return table;
    }

    public void show() {
        // The refresh comes first so the content shows the current session before input is routed
        // to it and it is displayed.
        refreshGarage();
        registerInput();
        garage.showContent();
    }

    public void resize(final int screenWidth, final int screenHeight) {
        // Passing true also centers the camera on the world.
        stage.getViewport().update(screenWidth, screenHeight, true);
    }

    public void registerInput() {
        Gdx.input.setInputProcessor(stage);
    }

    public void render(float delta) {
        stage.act(delta);
        stage.draw();
    }

    public void refreshGarage() {
        garage.refresh(GameManager.instance.getSession());
    }
}
