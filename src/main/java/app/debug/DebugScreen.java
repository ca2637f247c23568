/*
 * Debug menu screen that stacks four buttons in a padded panel, each calling into player data, the
 * game session or a new screen, and keeps BaseScreen's header and Q/Escape keys. The GameManager
 * is stored only after super returns, so the button listeners read it only when clicked.
 */
package app.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.core2.GameManager;
import app.data.PlayerDataStore;
import game.MainGame;
import app.menus.PauseDialog;
import app.state.PlayerUpgradeData;
import game.util.GameLog;
import com.badlogic.gdx.utils.Array;
import widgets.WidgetFactory;

public class DebugScreen extends BaseScreen {

    private final GameManager world;

    public DebugScreen(MainGame game, GameManager world) {
        super("Debug", game);
        this.world = world;
    }

    private ClickListener createResetListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                PlayerDataStore.reset();
            }
        };
    }

    private ClickListener createClearPlayerListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameLog.log("Player Clear");
                world.resetSession();
            }
        };
    }

    private ClickListener createLogUpgradesListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Logs the whole array first, then each upgrade on its own line.
                Array<PlayerUpgradeData> upgrades = world.getSession().getPlayer().getUpgrades();
                GameLog.log("Player Upgrades: " + upgrades);
                for (PlayerUpgradeData i : upgrades) {
                    GameLog.log("Player Upgrade: " + i);
                }
            }
        };
    }

    @Override
    public Table buildContent(Skin skin) {
        // The "Clear Player" button runs PlayerDataStore.reset, while "Clear Upgrades" below runs
        // world.resetSession.
        TextButton btnReset = WidgetFactory.createTextButton("Clear Player", skin, createResetListener());
        TextButton btnLog = WidgetFactory.createTextButton("Log Upgrades", skin, createLogUpgradesListener());
        TextButton btnClearUpgrades = WidgetFactory.createTextButton("Clear Upgrades", skin, createClearPlayerListener());

        TextButton btnSummary = WidgetFactory.createTextButton("Level Summary", skin, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Replaces this screen with a new PauseDialog through game.setScreen.
                game.setScreen(new PauseDialog(game, "Level Summary"));
            }
        });

        Table actions = new Table(skin);
        actions.defaults().pad(20);
        // The name is looked up as a drawable in the skin given to the Table constructor, so it
        // must exist in that skin.
        actions.setBackground("panels/panel");

        // Buttons stack top to bottom in this order, one per row, each with 20 units of padding.
        actions.add(btnClearUpgrades).row();
        actions.add(btnLog).row();
        actions.add(btnReset).row();
        actions.add(btnSummary).row();

        actions.center();

        Table root = new Table(skin);
        root.add(actions).center();
        return root;
    }

    @Override
    protected void handleDebugKeys() {
        // Delegates only, so Q still saves and exits and Escape still returns to the main menu.
        super.handleDebugKeys();
    }
}
