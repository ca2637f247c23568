/*
 * Adapts UpgradePanel.refreshOwned to a Consumer, so a forEach over owned upgrades pairs each one
 * with its definitions.
 */
package app.garage3;

import java.util.function.Consumer;

import app.state.PlayerUpgradeData;

public final class UpgradeRefreshConsumer implements Consumer {
    public final UpgradePanel upgrades;

    public UpgradeRefreshConsumer(UpgradePanel upgradePanel) {
        this.upgrades = upgradePanel;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object playerUpgrade) {
        // Elements must be PlayerUpgradeData, or the cast throws ClassCastException.
        UpgradePanel.refreshOwned(this.upgrades, (PlayerUpgradeData) playerUpgrade);
    }
}
