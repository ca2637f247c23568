/*
 * Adapts UpgradePanel.pairUpgrade to a Consumer, so a forEach over upgrade definitions matches
 * each one against a single owned upgrade.
 */
package app.garage3;

import java.util.function.Consumer;

import app.state.PlayerUpgradeData;
import upgrade2.UpgradeData;

public final class OwnedUpgradeConsumer implements Consumer {
    public final PlayerUpgradeData owned;
    public final UpgradePanel upgrades;

    public OwnedUpgradeConsumer(UpgradePanel upgradePanel, PlayerUpgradeData playerUpgradeData) {
        this.upgrades = upgradePanel;
        this.owned = playerUpgradeData;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object upgrade) {
        // The cast fails with ClassCastException if the element is not an UpgradeData.
        UpgradePanel.pairUpgrade(this.upgrades, owned, (UpgradeData) upgrade);
    }
}
