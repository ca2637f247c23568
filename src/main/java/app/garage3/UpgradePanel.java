/*
 * Shows the player's owned upgrades as sell cards. loadUpgrades pairs each owned upgrade with
 * every definition of the same id from UpgradeData.json, producing UpgradeEntry objects, and
 * buildPanel and rebuildCards turn those entries into cards with a sell listener. The pairing runs
 * as nested forEach passes through UpgradeRefreshConsumer and OwnedUpgradeConsumer.
 * SellUpgradeListener reaches the player, stage, skin and screen through the static accessors.
 */
package app.garage3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.data.DefinitionLoader;
import app.state.PlayerUpgradeData;
import com.badlogic.gdx.utils.Array;
import entries.UpgradeEntry;
import game.core2.GameManager;
import game.util.GameLog;
import ui.cards.ItemCard;
import widgets.WidgetFactory;
import upgrade2.UpgradeData;

public class UpgradePanel {

    private final GameManager player;
    private final GarageScreen garageScreen;
    private final Stage stage;

    private final Skin skin;

    private final Array<UpgradeData> upgradeData;
    /**
     * Rebuilt by loadUpgrades. Each entry starts without a card until buildCard sets one.
     */
    Array<UpgradeEntry> upgradeCards = new Array<>();

    private Array<PlayerUpgradeData> owned = new Array<>();

    private Label statusLabel;

    Table cardTable;

    public UpgradePanel(GameManager player, Stage stage, Skin skin, GarageScreen garageScreen) {
        this.player = player;
        this.stage = stage;
        this.skin = skin;
        this.garageScreen = garageScreen;

        // Definitions load once per panel, so owned upgrades are always matched against this fixed
        // list.
        this.upgradeData = DefinitionLoader
            .loadDefinitions("UpgradeData.json");

        // Runs before any table exists, so the first buildPanel already has entries to show.
        loadUpgrades();
    }

    public static void pairUpgrade(UpgradePanel upgradePanel, PlayerUpgradeData playerUpgrade, UpgradeData upgrade) {
        upgradePanel.addEntryIfSameId(playerUpgrade, upgrade);
    }

    public static void refreshOwned(UpgradePanel upgradePanel, PlayerUpgradeData playerUpgrade) {
        upgradePanel.refreshUpgrades(playerUpgrade);
    }

    public static void addUpgradeCard(UpgradePanel upgradePanel, Skin skin, Table table, UpgradeEntry entry) {
        upgradePanel.buildCard(skin, table, entry);
    }

    static GameManager getPlayer(UpgradePanel upgradePanel) {
        return upgradePanel.player;
    }

    static GarageScreen getGarageScreen(UpgradePanel upgradePanel) {
        return upgradePanel.garageScreen;
    }

    static Stage getStage(UpgradePanel upgradePanel) {
        return upgradePanel.stage;
    }

    static Skin getSkin(UpgradePanel upgradePanel) {
        return upgradePanel.skin;
    }

    public void clearStatus() {
        statusLabel.setText("");
    }

    private void addAllCards(Skin skin, Table table) {
        upgradeCards.forEach(new UpgradeCardConsumer(this, skin, table));
    }

    public Table buildPanel(Skin skin) {
        statusLabel = WidgetFactory.createLabel(Color.RED, skin);

        cardTable = WidgetFactory.createTable(skin);

        addAllCards(skin, cardTable);
        return WidgetFactory.createLayout(statusLabel, cardTable, skin);
    }

    private ClickListener sellClickListener(UpgradeData data) {
        return new SellUpgradeListener(this, data);
    }

    /**
     * Every card gets a sell listener for its upgrade, so a click opens the sell dialog.
     */
    private void buildCard(Skin skin, Table table, UpgradeEntry entry) {

        ItemCard card = new ItemCard(skin, entry.getUpgrade());
        card.addListener(sellClickListener(entry.getUpgrade()));

        entry.setCard(card);
        table.add(card).center().fillX().expandX();
        table.row();
    }

    /**
     * Clears and refills the existing table in place, reloading owned upgrades from the session so
     * that purchases and sales show up. Without a prior buildPanel it only logs a message.
     */
    public void rebuildCards() {

        if (cardTable != null) {
            cardTable.clear();
            loadUpgrades();
            addAllCards(skin, cardTable);
        }
        else GameLog.log("CardTable is null");
    }

    /**
     * Called once for each pair of owned upgrade and definition, so two owned upgrades and ten
     * definitions give twenty comparisons. A definition list that holds the same id twice yields
     * two entries.
     */
    private void addEntryIfSameId(PlayerUpgradeData playerUpgrade, UpgradeData upgrade) {

        // Pair the owned upgrade with its matching definition
        if (playerUpgrade.getId().equals(upgrade.getId())) {
            upgradeCards.add(new UpgradeEntry(playerUpgrade, upgrade, null));
        }

    }

    public void loadUpgrades() {
        owned = player.getSession().getPlayer().getUpgrades();
        // Clearing before the passes keeps repeated loads from piling up duplicate entries.
        upgradeCards.clear();

        owned.forEach(new UpgradeRefreshConsumer(this));

    }

    private void refreshUpgrades(PlayerUpgradeData playerUpgrade) {
        upgradeData.forEach(new OwnedUpgradeConsumer(this, playerUpgrade));
    }

}
