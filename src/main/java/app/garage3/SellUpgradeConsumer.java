/*
 * Forwards the sell confirmation dialog's result, together with the upgrade shown in it, to
 * SellUpgradeListener.confirmSell.
 */
package app.garage3;

import java.util.function.Consumer;

import upgrade2.UpgradeData;

public final class SellUpgradeConsumer implements Consumer {
    public final UpgradeData upgrade;
    public final SellUpgradeListener listener;

    public SellUpgradeConsumer(SellUpgradeListener sellUpgradeListener, UpgradeData upgradeData) {
        this.listener = sellUpgradeListener;
        this.upgrade = upgradeData;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object result) {
        // The listener acts only when the result equals Boolean.TRUE.
        SellUpgradeListener.confirmSell(listener, upgrade, result);
    }
}
