/*
 * Adapts ShopPanel.addItemRow to a Consumer, so a forEach over repair items adds one card row per
 * item to the shared table.
 */
package app.garage3;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.function.Consumer;

import app.garage.RepairData;

public final class BuyItemConsumer implements Consumer {
    public final Skin skin;
    public final Table table;
    public final ShopPanel shop;

    public BuyItemConsumer(ShopPanel shopPanel, Skin skin, Table table) {
        this.shop = shopPanel;
        this.skin = skin;
        this.table = table;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object item) {
        // The raw Consumer forces a cast, so an element that is not a RepairData throws
        // ClassCastException.
        ShopPanel.addItemRow(shop, skin, table, (RepairData) item);
    }
}
