/*
 * Four text getters that ItemCard reads. getIcon names a drawable in the skin.
 */
package shop;

/**
 * Something the garage offers on an ItemCard.
 */
public interface ShopItem {
    String getIcon();

    String getName();

    String getDescriptionText();

    String getPriceText();
}
