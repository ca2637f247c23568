/*
 * Adapts UpgradePanel.addUpgradeCard to a Consumer, so a forEach over paired upgrade entries adds
 * one sell card per entry to the given table.
 */
package app.garage3;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.function.Consumer;

import entries.UpgradeEntry;

public final class UpgradeCardConsumer implements Consumer {
    public final Skin skin;
    public final Table table;
    public final UpgradePanel upgrades;

    public UpgradeCardConsumer(UpgradePanel upgradePanel, Skin skin, Table table) {
        this.upgrades = upgradePanel;
        this.skin = skin;
        this.table = table;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object upgradeEntry) {
        // Elements must be UpgradeEntry objects, and anything else throws ClassCastException.
        UpgradePanel.addUpgradeCard(upgrades, skin, table, (UpgradeEntry) upgradeEntry);
    }
}
