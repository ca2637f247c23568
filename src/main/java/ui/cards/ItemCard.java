/*
 * A Table that puts a ShopItem's icon on the left and a nested text table beside it. The text
 * table has name and price on its first row and the description below, spanning both columns.
 * update rewrites all four parts from an item, so one card can show another item or a changed
 * price.
 */
package ui.cards;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import shop.ShopItem;

/**
 * One garage row: the item's icon, its name and price, and under them its description. The whole card
 * takes clicks.
 */
public class ItemCard extends Table {

    private final Image icon = new Image();
    private final Label name;
    private final Label description;
    private final Label price;

    public ItemCard(Skin skin, ShopItem item) {
        super(skin);
        // A Table otherwise passes touches only to its children. Enabling it lets a listener on
        // the card fire for clicks anywhere on it.
        setTouchable(Touchable.enabled);
        // The skin must hold a drawable named panels/panel, or Skin throws.
        setBackground("panels/panel");
        defaults().pad(5f);

        name = new Label("", skin);
        description = new Label("", skin);
        price = new Label("", skin);

        add(icon).size(48f).left();
        Table text = new Table(skin);
        text.add(name).expandX().left();
        text.add(price).right().row();
        text.add(description).colspan(2).left();
        add(text).expandX().fillX();

        update(item);
    }

    public void update(ShopItem item) {
        // getIcon must name a drawable in this card's skin, or the lookup throws.
        icon.setDrawable(getSkin().getDrawable(item.getIcon()));
        name.setText(item.getName());
        description.setText(item.getDescriptionText());
        price.setText(item.getPriceText());
    }
}
