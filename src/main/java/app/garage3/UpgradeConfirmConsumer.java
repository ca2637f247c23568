/*
 * Forwards the upgrade confirm dialog's result, together with the listener, game manager and
 * upgrade it was built for, to UpgradeBuyListener.confirmUpgrade.
 */
package app.garage3;

import java.util.function.Consumer;

import game.core2.GameManager;
import upgrade2.UpgradeData;

public final class UpgradeConfirmConsumer implements Consumer {
    public final UpgradeData upgrade;
    public final UpgradeBuyListener listener;
    /**
     * Holds the game manager whose tryPurchaseUpgrade runs on confirmation.
     */
    public final GameManager garage;

    public UpgradeConfirmConsumer(UpgradeBuyListener upgradeBuyListener, GameManager gameManager, UpgradeData upgradeData) {
        this.listener = upgradeBuyListener;
        this.garage = gameManager;
        this.upgrade = upgradeData;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object result) {
        // Nothing is bought unless the result equals Boolean.TRUE.
        UpgradeBuyListener.confirmUpgrade(listener, garage, upgrade, result);
    }
}
