/*
 * Abstract menu screen that owns a Stage on a 1440 by 900 FitViewport and draws with the game's
 * shared batch. Its constructor builds a three-row layout: a DebugHeader title row, the subclass's
 * buildContent table, and a bottom spacer. Each frame it clears to black, checks the Q and Escape
 * keys through handleDebugKeys, then acts and draws the stage. The stage gets input only once show
 * has run, and back navigation replaces this screen with a new MainMenuScreen.
 */
package app.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import game.core2.GameManager;
import game.core2.GameOptions;
import app.data.PlayerDataStore;
import game.MainGame;
import app.menus.MainMenuScreen;
import resources.Assets;
import context.GameContext;

/**
 * Base UI for menu screens: manages the viewport, stage and layout.
 * Handles rendering and resizing while building UI content from subclasses.
 */

public abstract class BaseScreen extends ScreenAdapter {
    protected final GameContext uiSkins;

    private Viewport viewport;
    private Stage stage;

    /**
     * Created during field initialization, before the constructor body runs, so buildLayout can
     * fill it; it keeps the side panels for hideHeader.
     */
    protected final DebugHeader header = new DebugHeader();

    protected final MainGame game;
    protected final AssetManager assets;

    public BaseScreen(String title, AssetDescriptor<Texture> background, MainGame game) {
        super();

        this.game = game;
        this.assets = game.getWorld();

        this.uiSkins = game.getUpgrades();
        // World units, not pixels: the area is scaled evenly to the window and the rest is
        // letterboxed, so a 1920x1080 window shows it at scale min(1.33, 1.2) = 1.2, as 1728x1080
        // with 96-unit side bars.
        this.viewport = new FitViewport(1440.0F, 900.0F);
        this.stage = new Stage(viewport, game.getBatch());

        // buildLayout calls the abstract buildContent here, before any subclass constructor body
        // has run, so subclass fields are still unset while content is built; listeners may read
        // them only later, when clicked.
        Actor root = buildLayout(title, background);
        stage.addActor(root);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void hide() {

    }

    // Resize: update the viewport and the batch projection
    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);

        Camera uiCam = stage.getViewport().getCamera();
        // The batch is shared with the game, so anything drawn with it after a resize uses the
        // stage camera's projection.
        game.getBatch().setProjectionMatrix(uiCam.combined);
    }

    // Hands the stage to the input system
    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    // Render: clear the screen, process keys, then update and draw the stage
    @Override
    public void render(float delta) {
        ScreenUtils.clear(0f, 0f, 0f, 1);

        // Keys are polled before act, so a screen change from Q or Escape is requested before this
        // stage updates and draws.
        handleDebugKeys();

        // With no argument, act takes the frame time from Gdx.graphics itself, so delta is not
        // passed on.
        stage.act();
        stage.draw();
    }

    @Override
    public void pause() {

    }

    public ClickListener createBackListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        };
    }

    //hooks
    protected abstract Table buildContent(Skin skin);

    protected Actor buildLayout(String title, AssetDescriptor<Texture> background) {
        Skin skin = this.assets.get(Assets.UI_SKIN);

        Table header = this.header.createHeader(title, skin, createBackListener());
        Table content = buildContent(skin);

        Table root = new Table();
        // AssetManager.get throws if the asset is not loaded, so the skin and this background must
        // be loaded before any screen is built.
        root.setBackground(GameContext.createDrawable(this.assets.get(background)));

        root.add(header).top().expandX().padTop(10);
        root.row();
        root.add(content).expand().fill();
        root.row();
        root.add().padBottom(10);

        root.center();
        root.setFillParent(true);

        return root;
    }

    public void saveAndExit() {
        GameOptions.saveOptions();
        PlayerDataStore.save(GameManager.instance.getSession().getPlayer());
        Gdx.app.exit();
    }

    public Stage getStage() {
        return stage;
    }

    public void hideHeader() {
        this.header.hideSideTables();
    }

    protected void goBack() {
        game.setScreen(new MainMenuScreen(game));
    }

    /**
     * Runs every frame from render. Overrides should call super to keep these keys working.
     */
    protected void handleDebugKeys() {
        if(Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
            saveAndExit();
        }

        if(Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
            goBack();
        }
    }

    public BaseScreen(String title, MainGame game) {
        this(title, Assets.MENU_BACKGROUND, game);
    }
}
