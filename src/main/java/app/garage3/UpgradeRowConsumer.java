/*
 * Carries a panel, skin and table into a forEach over upgrade definitions, so that each element
 * becomes one card row through UpgradeShopPanel.addUpgrade.
 */
package app.garage3;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.function.Consumer;

import upgrade2.UpgradeData;

/**
 * Used in UpgradeShopPanel.buildPanel to add one card row per upgrade definition.
 */
public final class UpgradeRowConsumer implements Consumer {
    public final Skin skin;
    public final Table table;
    public final UpgradeShopPanel garageView;

    public UpgradeRowConsumer(UpgradeShopPanel upgradeShopPanel, Skin skin, Table table) {
        this.garageView = upgradeShopPanel;
        this.skin = skin;
        this.table = table;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object upgrade) {
        // Every row goes into the same table in iteration order. Consumer is raw here, so an
        // element that is not an UpgradeData fails only at this cast.
        UpgradeShopPanel.addUpgrade(garageView, skin, table, (UpgradeData) upgrade);
    }
}
