/*
 * Builds the garage view from a column of tab buttons, a stack of four panels and a status panel,
 * with at most one panel shown at a time. The constructor creates the repair shop, upgrade shop,
 * ship upgrade and cargo panels, and buildView asks each panel for its table and stacks them. Tab
 * clicks go through selectTab, which hides every panel, shows the chosen one and refreshes or
 * clears its state. The panels keep a reference to this screen and call refresh after a purchase
 * or sale, which updates the cargo and status views.
 */
package app.garage3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.core2.GameManager;
import game.util.GameLog;
import session.GameSession;
import ui.panels.CargoPanel;
import ui.status.StatusPanel;
import widgets.Backgrounds;
import widgets.WidgetFactory;

public class GarageScreen {

    Table root;
    Table contentTable;
    Table upgradeTable;
    Table repairTable;
    Table shipTable;

    private final UpgradePanel upgradePanel;
    private final UpgradeShopPanel upgradeShopPanel;
    private final ShopPanel shopPanel;
    private final CargoPanel cargoPanel;

    private final Skin skin;

    Label statusLabel;

    private StatusPanel statusPanel;

    /**
     * Only creates the panels. No widgets exist until buildView runs, so selectTab, showContent
     * and refresh must wait for it.
     */
    public GarageScreen(GameManager player, Stage stage, Skin skin) {

        this.skin = skin;
        shopPanel = new ShopPanel(player, stage, this);
        upgradeShopPanel = new UpgradeShopPanel(player, stage, this);
        upgradePanel = new UpgradePanel(player, stage, skin, this);
        cargoPanel = new CargoPanel("portraits/16", skin);

    }

    private ClickListener tabListener(GarageTab tab) {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectTab(tab);
            }
        };
    }

    /**
     * Offers buttons for three tabs only. CONTENT is reached through showContent or
     * selectTab(CONTENT).
     */
    private Table buildTabButtons(Skin skin) {
        Table tabs = new Table(skin);
        tabs.defaults().pad(10f);

        tabs.add(WidgetFactory.createTextButton("Ships", skin, tabListener(GarageTab.SHIPS)));
        tabs.row();
        tabs.add(WidgetFactory.createTextButton("Repairs", skin, tabListener(GarageTab.REPAIR)));
        tabs.row();
        tabs.add(WidgetFactory.createTextButton("Upgrade", skin, tabListener(GarageTab.UPGRADE)));

        return tabs;
    }

    private void hideAllTables() {
        contentTable.setVisible(false);
        upgradeTable.setVisible(false);
        repairTable.setVisible(false);
        shipTable.setVisible(false);
    }

    /**
     * The panel tables are assigned here, so hideAllTables and selectTab throw
     * NullPointerException if they are called before this method.
     */
    public Stack buildStack(Skin skin) {
        upgradeTable = upgradeShopPanel.buildPanel(skin);
        repairTable = shopPanel.buildPanel(skin);
        shipTable = upgradePanel.buildPanel(skin);
        contentTable = cargoPanel.getPanel();

        Stack stack = new Stack();
        stack.add(upgradeTable);
        stack.add(shipTable);
        stack.add(repairTable);
        stack.add(contentTable);

        // All four tables start hidden, so the stack shows nothing until a tab is selected.
        hideAllTables();

        return stack;
    }

    public Table buildView() {

        // The status panel is kept across calls, while the tabs, stack and root are rebuilt on
        // every call.
        if (statusPanel == null) statusPanel = new StatusPanel(skin);

        Table tabs = buildTabButtons(skin);

        Stack stack = buildStack(skin);

        Table statusPanelView = statusPanel.build(true);

        statusLabel = new Label("", skin);

        root = new Table(skin);
        root.setColor(Color.BLUE);
        root.defaults().pad(10f);
        root.setBackground(Backgrounds.dim(0.8f));

        // The first row has three cells (tabs, stack and status panel), and the label below spans
        // all three.
        root.add(tabs).expand().top().left();
        root.add(stack).expandX().top().fillX();
        root.add(statusPanelView).expand().top().right();
        root.row();
        root.add(statusLabel).center().colspan(3).expandX();

        return root;
    }

    public void showContent() {
        hideAllTables();
        contentTable.setVisible(true);
    }


    /**
     * Hiding every panel first keeps at most one visible. Each case also resets that panel's
     * status text or content, and SHIPS rebuilds its cards so that upgrades bought on the upgrade
     * tab appear.
     */
    public void selectTab(GarageTab tab) {
        hideAllTables();

        switch (tab) {
            case CONTENT:
                contentTable.setVisible(true);
                cargoPanel.refresh();
                break;

            case REPAIR:
                repairTable.setVisible(true);
                shopPanel.refreshAll();
                shopPanel.clearStatus();
                break;

            case UPGRADE:
                upgradeTable.setVisible(true);
                upgradeShopPanel.clearStatus();
                break;

            case SHIPS:
                upgradePanel.clearStatus();
                upgradePanel.rebuildCards();
                shipTable.setVisible(true);
                break;
            default:
                GameLog.log("Invalid GarageType");
        }
    }

    /**
     * statusPanel is set only in buildView, so buildView must have run before this is called. The
     * session argument feeds the status panel, while the session refresh goes through
     * GameManager.instance.
     */
    public void refresh(GameSession session) {
        cargoPanel.refresh();
        statusPanel.update(session);
        GameManager.instance.getSession().refresh();
    }

}
