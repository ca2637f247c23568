/*
 * Lists repair items as clickable cards and runs their purchase flow. buildPanel adds one card per
 * catalog item, pricing variable items from the current player first. A click checks credits and
 * canAcceptMission and then opens a confirm dialog; a yes answer calls tryAcceptMission and
 * refreshes the garage screen. Each item keeps its card, so refreshAll can reprice items and
 * update their cards in place without rebuilding the table.
 */
package app.garage3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.garage.CostType;
import app.garage.RepairCalculator;
import app.garage.RepairCatalog;
import app.garage.RepairData;
import com.badlogic.gdx.utils.Array;
import game.core2.GameManager;
import game.core2.UiText;
import ui.cards.ItemCard;
import ui.widgets.DialogHelper;
import widgets.WidgetFactory;

public class ShopPanel {

    private final GarageScreen garageScreen;
    private final Stage stage;
    private final GameManager player;

    /**
     * Catalog items are reused across builds, and their cost and card are written back onto them.
     */
    private final Array<RepairData> items;

    private Label statusLabel;

    private RepairCalculator repairCalculator;

    public ShopPanel(GameManager player, Stage stage, GarageScreen garageScreen) {
        this.player = player;
        this.stage = stage;
        this.garageScreen = garageScreen;

        this.items = RepairCatalog.getRepairs();

        repairCalculator = new RepairCalculator();

    }

    /**
     * Static entry point that PurchaseConsumer uses after the confirm dialog closes.
     */
    public static void purchaseConfirmed(GameManager player, RepairData item, GarageScreen garageScreen, Object data) {
        buyItem(player, item, garageScreen, data);
    }

    public static void refreshItemRow(ShopPanel shopPanel, RepairData item) {
        shopPanel.refreshItem(item);
    }

    public static void addItemRow(ShopPanel shopPanel, Skin skin, Table table, RepairData item) {
        shopPanel.addItem(skin, table, item);
    }

    public void clearStatus() {
        statusLabel.setText("");
    }

    private ClickListener purchaseClickListener(GameManager player, RepairData item, Stage stage, Skin skin, GarageScreen garageScreen) {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Credits for the current cost are checked first, then canAcceptMission. The
                // dialog opens only when the credit check passes and canAcceptMission returns
                // false, and each failure writes its message to the red status label.
                if (player.isUnlocked(item.getCost())) {
                    if (!player.canAcceptMission(item)) confirmPurchase(item, skin, player, garageScreen, stage);
                    else statusLabel.setText("Has Max of "+item.getName());
                }
                else statusLabel.setText("Not enough credits for "+item.getName());
            }
        };
    }

    private void addItem(Skin skin, Table table, RepairData item) {
        // The item is repriced before its card is built, so the card shows the current cost.
        applyVariablePrice(item);

        ItemCard card = new ItemCard(skin, item);
        card.addListener(purchaseClickListener(player, item, stage, skin, garageScreen));

        // Storing the card on the item lets refreshItem update it later.
        item.setCard(card);
        table.add(card).center().fillX().expandX();
        table.row();
    }

    /**
     * Fixed-cost items keep their catalog price. Variable items are recalculated from the item's
     * type and the session's player each time this runs.
     */
    private void applyVariablePrice(RepairData item) {
        if (CostType.VARIABLE.equals(item.getCostType())) {
            item.setCost(repairCalculator.calculateAmount(item.getType(), player.getSession().getPlayer()));
        }
    }

    /**
     * Must run before clearStatus or any click, because the status label is created here.
     */
    public Table buildPanel(Skin skin){
        statusLabel = WidgetFactory.createLabel(Color.RED, skin);

        Table table = WidgetFactory.createTable(skin);

        items.forEach(new BuyItemConsumer(this, skin, table));

        return WidgetFactory.createLayout(statusLabel, table, skin);
    }

    /**
     * A false or null result leaves the player untouched.
     */
    private static void buyItem(final GameManager player, final RepairData item, final GarageScreen garageScreen, Object data) {
        if (Boolean.TRUE.equals(data)) {
            player.tryAcceptMission(item);
            garageScreen.refresh(player.getSession());
        }
    }

    private static void confirmPurchase(RepairData item, Skin skin, GameManager player, GarageScreen garageScreen, Stage stage) {
        DialogHelper.show(DialogHelper.createConfirmDialog(
            skin,
            "Do you want to buy \n"+ item.getName()+"\nfor "+ UiText.formatThousands(item.getCost())+"Credits ?",
            item.getIcon(),
            0.6f,
            new PurchaseConsumer(player, item, garageScreen)), stage);
    }

    /**
     * Updates existing cards only; no rows are added or removed.
     */
    public void refreshAll() {
        items.forEach(new RefreshItemConsumer(this));
    }

    private void refreshItem(RepairData item) {

        applyVariablePrice(item);

        ItemCard card = item.getCard();
        // Items whose card was never built are still repriced but have no card to update.
        if (card != null) card.update(item);
    }

}
