/*
 * Main menu screen: a how-to panel, a button column and a spacer share one row while a ship flyby
 * animates on the stage. Buttons switch screens through game.changeScreen. Start either asks
 * through a confirm dialog, whose answer returns via MenuCallback and handleConfirm, or enters the
 * game directly. Which buttons appear depends on GameManager's running state and the
 * showLevelButton flag, both read each time the content is built. Debug keys offer shortcuts to
 * the same actions plus control-mode changes.
 */
package app.menus;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.debug.BaseScreen;
import app.debug.DebugScreen;
import app.garage2.GarageTab;
import app.ui.LevelScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import resources.Assets;
import game.MainGame;
import game.core2.ControlMode;
import game.core2.GameManager;
import game.core2.GameOptions;
import game.ship.ShipFlyby;
import game3.GameScreen;
import widgets.Backgrounds;
import ui.widgets.DialogHelper;
import widgets.WidgetFactory;

public class MainMenuScreen extends BaseScreen {

    /**
     * Created in the constructor on this screen's stage; show adds its ship actor and render
     * advances it each frame.
     */
    private final ShipFlyby starfield;

    public MainMenuScreen(MainGame game) {
        super("Commander Viper", game);
        this.starfield = new ShipFlyby(getStage(), game.getUpgrades());
    }

    private void openLevelBriefing() {
        game.changeScreen(new LevelScreen(game));
    }

    private Table buildMenuTable(Skin skin) {
        TextButton start = WidgetFactory.createTextButton("Start", skin, startListener());
        TextButton cont = WidgetFactory.createTextButton("Continue", skin, continueListener());
        TextButton level = WidgetFactory.createTextButton("Level", skin, levelListener());
        TextButton opts = WidgetFactory.createTextButton("Options", skin, optionsListener());
        // The credits screen is built here, together with the menu table, not when Credits is
        // clicked.
        TextButton credits = WidgetFactory.createTextButton("Credits", skin, createScreenListener(new CreditsScreen(game)));
        TextButton quit = WidgetFactory.createTextButton("Quit", skin, quitListener());

        Table menu = new Table(skin);
        menu.defaults().pad(10);
        menu.setBackground("panels/panel");

        // A running game swaps Start for Continue, which opens the level screen instead of
        // entering the game.
        if (GameManager.instance.isRunning()) {
            menu.add(cont).row();
        } else {
            menu.add(start).row();
        }

        if (GameOptions.FeatureFlags.showLevelButton) {
            menu.add(level).row();
        }

        menu.add(opts).row();
        menu.add(credits).row();
        menu.add(quit);

        return menu;
    }

    private static Table buildHowToPanel(Skin skin) {
        final int w = 400, h = 450;
        InfoPanel info = new InfoPanel(w, h, skin);

        Container<?> howto = info.createInfoPanel(
                "How to Play",
                "Get Rich! \n\n"
                + "Collect the crystals, mine the asteroids and return to base for large payouts. \n\n"
                + "Don't crash.");

        Table container = new Table();
        container.setBackground(Backgrounds.dim(0.8f));
        container.add(howto).pad(10);

        return container;
    }

    private void onResetConfirmed(Object selection) {
        // Boolean.TRUE.equals treats null, false and any non-Boolean answer as a refusal, so only
        // an explicit true enters the game.
        if (Boolean.TRUE.equals(selection)) {
            enterGame();
        }
    }

    private ClickListener createScreenListener(Screen other) {
        // The target screen is fixed when the listener is made, so every click changes to that
        // same instance.
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.changeScreen(other);
            }
        };
    }

    private void enterGame() {
        // Reached from Enter, from Start when no game is running, and from a confirmed reset; all
        // three call resumeGame first.
        GameManager.instance.resumeGame();
        game.changeScreen(new GameScreen(game));
    }

    private void openLoadScreen() {
        game.changeScreen(new DebugScreen(game, game.getGameManager()));
    }

    private void confirmReset() {
        // The dialog's answer goes to MenuCallback, which routes it through handleConfirm to
        // onResetConfirmed.
        Dialog dialog = DialogHelper.createConfirmDialog(
                Assets.getSkin(),
                "Reset current game?",
                "portraits/18",
                1f,
                new MenuCallback(this));
        DialogHelper.show(dialog, getStage());
    }

    /**
     * Quit saves the options and the player data, then exits.
     */
    private void confirmQuit() {
        saveAndExit();
    }

    private void openOptions() {
        game.changeScreen(new OptionsScreen(game));
    }

    private void openShop() {
        game.changeScreen(new GarageTab(game));
    }

    private void openLevelSelect() {
        game.changeScreen(new LevelScreen(game));
    }

    private void onStart() {
        // With a game running, Start first asks for confirmation; otherwise the game is entered at
        // once.
        if (GameManager.instance.isRunning()) {
            confirmReset();
        } else {
            enterGame();
        }
    }

    private void toggleControls() {
        ControlMode mode = GameOptions.SettingsToggles.controlMode;
        // Example: MOBILE becomes KEYBOARD, while KEYBOARD and MOBILE_JOYSTICK both become MOBILE,
        // so this key never selects joystick mode; J sets that.
        GameOptions.SettingsToggles.controlMode = mode.equals(ControlMode.MOBILE)
                ? ControlMode.KEYBOARD
                : ControlMode.MOBILE;
    }

    private void setJoystickControls() {
        GameOptions.SettingsToggles.controlMode = ControlMode.MOBILE_JOYSTICK;
    }

    /**
     * Entry MenuCallback uses to hand the dialog answer to the private onResetConfirmed.
     */
    public static void handleConfirm(MainMenuScreen menu, Object selection) {
        menu.onResetConfirmed(selection);
    }

    static void onContinueClicked(MainMenuScreen menu) {
        menu.openLevelBriefing();
    }

    static void onLevelClicked(MainMenuScreen menu) {
        menu.openLevelSelect();
    }

    static void onStartClicked(MainMenuScreen menu) {
        menu.onStart();
    }

    private ClickListener continueListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainMenuScreen.onContinueClicked(MainMenuScreen.this);
            }
        };
    }

    private ClickListener levelListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainMenuScreen.onLevelClicked(MainMenuScreen.this);
            }
        };
    }

    private ClickListener optionsListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Options opens SettingsDialog here; the F key's openOptions opens OptionsScreen
                // instead.
                game.changeScreen(new SettingsDialog(game));
            }
        };
    }

    private ClickListener quitListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                confirmQuit();
            }
        };
    }

    private ClickListener startListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainMenuScreen.onStartClicked(MainMenuScreen.this);
            }
        };
    }

    @Override
    public void show() {
        super.show();
        hideHeader();
        // Each call to show adds a newly created ship actor to the stage.
        getStage().addActor(starfield.createShip());
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        starfield.render(delta);
    }

    @Override
    protected Table buildContent(Skin skin) {
        Actor howtoPanel = buildHowToPanel(skin);

        Table root = new Table(skin);
        root.defaults().pad(10);
        root.add(howtoPanel).expandX().center();
        root.add(buildMenuTable(skin)).expandX().center();
        // Empty third cell sized to the how-to panel's width at build time, balancing the row
        // around the menu column.
        root.add().width(howtoPanel.getWidth()).expandX();

        if (GameManager.instance.isRunning()) {
            // New Start shares Start's listener, and since a game is running here, it always leads
            // to the reset dialog.
            TextButton newBtn = WidgetFactory.createTextButton("New Start", skin, startListener());
            root.row();
            root.add(newBtn);
            // Two empty cells fill the second row out to the first row's three columns.
            root.add();
            root.add();
        }
        return root;
    }

    @Override
    protected void handleDebugKeys() {
        super.handleDebugKeys();
        // Each key is tested separately, so several keys pressed in the same frame all act, in
        // this order.
        if (Gdx.input.isKeyJustPressed(Input.Keys.ENTER)) {
            enterGame();
        }
        if (Gdx.input.isKeyJustPressed(Input.Keys.D)) {
            openLoadScreen();
        }
        if (Gdx.input.isKeyJustPressed(Input.Keys.G)) {
            openShop();
        }
        if (Gdx.input.isKeyJustPressed(Input.Keys.L)) {
            openLevelSelect();
        }
        if (Gdx.input.isKeyJustPressed(Input.Keys.M)) {
            toggleControls();
        }
        if (Gdx.input.isKeyJustPressed(Input.Keys.F)) {
            openOptions();
        }
        if (Gdx.input.isKeyJustPressed(Input.Keys.J)) {
            setJoystickControls();
        }
    }
}
