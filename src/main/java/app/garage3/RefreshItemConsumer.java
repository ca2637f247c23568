/*
 * Adapter that lets a forEach over catalog items re-price each one through
 * ShopPanel.refreshItemRow, on the panel it was built with.
 */
package app.garage3;

import java.util.function.Consumer;

import app.garage.RepairData;

/**
 * Used in refreshAll to re-price each catalog item and update its card.
 */
public final class RefreshItemConsumer implements Consumer {
    public final ShopPanel screen;

    public RefreshItemConsumer(ShopPanel shopPanel) {
        this.screen = shopPanel;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object item) {
        // Consumer is raw here, so this cast is the only type check; a non-RepairData element
        // throws ClassCastException.
        ShopPanel.refreshItemRow(this.screen, (RepairData) item);
    }
}
