/*
 * Carries a repair item and its garage screen into the buy confirmation dialog, and forwards the
 * dialog's result to ShopPanel.purchaseConfirmed.
 */
package app.garage3;

import java.util.function.Consumer;

import app.garage.RepairData;
import game.core2.GameManager;

public final class PurchaseConsumer implements Consumer {
    public final GameManager player;
    public final RepairData item;
    public final GarageScreen garage;

    public PurchaseConsumer(GameManager gameManager, RepairData repairData, GarageScreen garageScreen) {
        this.player = gameManager;
        this.item = repairData;
        this.garage = garageScreen;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object result) {
        // Only a Boolean.TRUE result leads to a purchase, and any other value is ignored further
        // down.
        ShopPanel.purchaseConfirmed(player, item, garage, result);
    }
}
