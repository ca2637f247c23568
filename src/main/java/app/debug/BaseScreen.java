package app.debug;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.core2.GameManager;
import game.core2.GameOptions;
import app.data.PlayerDataStore;
import game.MainGame;
import app.menus.MainMenuScreen;
import r1.i_2;
import r1.s_2;
import resources.Assets;
import resources.GameContext;
import w2.l0_2;
import app.render2.l_2;

/**
 * Base UI for menu screens: manages the viewport, stage and layout.
 * Handles rendering and resizing while building UI content from subclasses.
 */

public abstract class BaseScreen extends s_2 {
    protected final GameContext uiSkins;

    private z2.c_2 viewport;
    private Stage stage;

    protected final DebugHeader header = new DebugHeader();

    protected final MainGame game;
    protected final s1.d_2 assets;

    /**
     * game and assets are set before buildLayout because buildLayout calls the subclass
     * buildContent, which runs before the subclass constructor body.
     */
    public BaseScreen(String title, s1.a_2<l_2> background, MainGame game) {
        super();

        this.game = game;
        this.assets = game.getWorld();

        this.uiSkins = game.getUpgrades();
        this.viewport = new z2.a_2(1440.0F, 900.0F);
        // The stage must exist before buildLayout, since the built root is added to it.
        this.stage = new Stage(viewport, game.getBatch());

        Actor root = buildLayout(title, background);
        stage.addActor(root);
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void b() {

    }

    // Resize: update the viewport and the batch projection
    @Override
    public void c(int width, int height) {
        stage.getViewport().q(width, height);

        z1.a_2 uiCam = stage.getViewport().d();
        game.getBatch().I(uiCam.f);
    }

    // Hands the stage to the input system
    @Override
    public void d() {
        i_2.d.i(stage);
    }

    // Render: clear the screen, process keys, then update and draw the stage
    @Override
    public void e(float delta) {
        l0_2.a(0f, 0f, 0f, 1);

        handleDebugKeys();

        stage.act();
        stage.draw();
    }

    @Override
    public void f() {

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

    protected Actor buildLayout(String title, s1.a_2<l_2> background) {
        Skin skin = this.assets.P(Assets.UI_SKIN);

        Table header = this.header.createHeader(title, skin, createBackListener());
        Table content = buildContent(skin);

        Table root = new Table();
        root.setBackground(GameContext.createDrawable(this.assets.P(background)));

        root.add(header).top().expandX().padTop(10);
        root.row();
        root.add(content).expand().fill();
        root.row();
        // The empty last row adds spacing below the content.
        root.add().padBottom(10);

        root.center();
        // Fills the stage so the background covers all of it.
        root.setFillParent(true);

        return root;
    }

    /**
     * Needs GameManager.instance to hold a session with a player. Options are saved before player
     * data.
     */
    public void applyDebugCommands() {
        GameOptions.saveOptions();
        PlayerDataStore.save(GameManager.instance.getSession().getPlayer());
        i_2.a.k();
    }

    public Stage getStage() {
        return stage;
    }

    public void hideHeader() {
        this.header.hideSideTables();
    }

    protected void goBack() {
        game.f(new MainMenuScreen(game));
    }

    /**
     * Runs every frame from e. Overrides should call super to keep these keys working.
     */
    protected void handleDebugKeys() {
        if(i_2.d.d(45)) {
            applyDebugCommands();
        }

        if(i_2.d.d(111)) {
            goBack();
        }
    }

    public BaseScreen(String title, MainGame game) {
        // Uses the default menu background.
        this(title, Assets.MENU_BACKGROUND, game);
    }
}
