package app.garage3;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

import upgrade2.UpgradeData;

/**
 * Receives the sell dialog's result and hands it to the listener that opened the dialog.
 */
public final class SellUpgradeConsumer implements Consumer {
    public final UpgradeData upgrade;
    public final SellUpgradeListener listener;

    public SellUpgradeConsumer(SellUpgradeListener sellUpgradeListener, UpgradeData upgradeData) {
        this.listener = sellUpgradeListener;
        this.upgrade = upgradeData;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object result) {
        SellUpgradeListener.confirmSell(listener, upgrade, result);
    }

    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
