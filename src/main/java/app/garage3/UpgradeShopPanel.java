/*
 * Lists every upgrade definition from UpgradeData.json as a clickable shop card. buildPanel
 * creates the red status label and adds one row per definition. Each card carries an
 * UpgradeBuyListener that reaches this panel's status label and garage screen through the static
 * accessors. These definitions are loaded separately from the ones held by UpgradePanel.
 */
package app.garage3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.data.DefinitionLoader;
import com.badlogic.gdx.utils.Array;
import game.core2.GameManager;
import ui.cards.ItemCard;
import widgets.WidgetFactory;
import upgrade2.UpgradeData;

public class UpgradeShopPanel {

    private final GarageScreen garageScreen;
    private final Stage stage;
    private final GameManager player;

    private final Array<UpgradeData> upgrades;

    private Label statusLabel;

    public UpgradeShopPanel(GameManager player, Stage stage, GarageScreen garageScreen) {
        this.player = player;
        this.stage = stage;
        this.garageScreen = garageScreen;
        this.upgrades = DefinitionLoader.loadDefinitions("UpgradeData.json");
    }

    static GarageScreen getGarageScreen(UpgradeShopPanel upgradeShopPanel) {
        return upgradeShopPanel.garageScreen;
    }

    /**
     * Returns null until buildPanel has created the label.
     */
    static Label getStatusLabel(UpgradeShopPanel upgradeShopPanel) {
        return upgradeShopPanel.statusLabel;
    }

    public void clearStatus() {
        statusLabel.setText("");
    }

    private ClickListener upgradeClickListener(GameManager player, UpgradeData upgrade, Stage stage, Skin skin) {
        return new UpgradeBuyListener(this, player, upgrade, skin, stage);
    }

    private void buildUpgradeRow(Skin skin, Table table, UpgradeData upgrade) {
        prepareUpgrade(upgrade);

        ItemCard card = new ItemCard(skin, upgrade);
        card.addListener(upgradeClickListener(player, upgrade, stage, skin));

        // Cards are stored on the definitions, which belong to this panel's own list.
        upgrade.setCard(card);
        table.add(card).center().fillX().expandX();
        table.row();
    }

    private void prepareUpgrade(UpgradeData data) {

    }

    /**
     * Creates a new status label and table on every call. Listeners look the label up through the
     * panel, so they use the newest one.
     */
    public Table buildPanel(Skin skin){
        statusLabel = WidgetFactory.createLabel(Color.RED, skin);

        Table table = WidgetFactory.createTable(skin);

        upgrades.forEach(new UpgradeRowConsumer(this, skin, table));

        return WidgetFactory.createLayout(statusLabel, table, skin);
    }

    /**
     * Static entry point that adds one card row for a single definition.
     */
    public static void addUpgrade(UpgradeShopPanel upgradeShopPanel, Skin skin, Table table, UpgradeData upgradeData) {

        upgradeShopPanel.buildUpgradeRow(skin, table, upgradeData);

    }
}
