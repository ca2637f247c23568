/*
 * Describes one shop upgrade, read from JSON by parse, with Lombok accessors. Display getters
 * derive the icon from the UpgradeType, the price label from the base price, and line breaks from
 * sentence ends. Equality and hashing use only name and tier.
 */
package upgrade2;

import java.util.Objects;

import game.core2.UiText;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import shop.ShopItem;
import ui.cards.ItemCard;

import com.badlogic.gdx.utils.JsonValue;

/**
 * An upgrade offered in the shop.
 */
@Getter
@Setter
@ToString
public class UpgradeData implements ShopItem {
    private String id;
    private UpgradeType type;
    private String name;
    private int tier;
    private int priceBase;
    @Setter(AccessLevel.NONE)
    private int currentPrice = priceBase;
    @Setter(AccessLevel.NONE)
    private String regionName;
    private String description;
    private String icon;
    private ItemCard card;


    @Override
    public String getIcon() {
        // The icon field is ignored here, and the path comes from the type; a null type throws
        // NullPointerException.
        return this.type.getIconPath();
    }

    public String getIconPath() {
        return getIcon();
    }

    @Override
    public String getDescriptionText() {
        // "Fast. Cheap." becomes "Fast.\nCheap."; a period without a following space is left as
        // is.
        return this.getDescription().replace(". ", ".\n");
    }

    @Override
    public String getPriceText() {
        // Formats the base price, not currentPrice.
        return UiText.formatCostLabel(this.priceBase);
    }

    public int getBasePrice() {
        return priceBase;
    }

    /**
     * @return Half of the base price.
     */
    public int getSellPrice() {
        // Integer division rounds down: a base price of 25 sells for 12.
        return priceBase / 2;
    }

    /**
     * Reads id, type, name, cost, tier, description and icon. A missing key makes the JsonValue
     * getter throw, and an unknown type name makes valueOf throw IllegalArgumentException.
     */
    public static UpgradeData parse(JsonValue j) {
        UpgradeData data = new UpgradeData();
        data.setId(j.getString("id"));
        data.setType(UpgradeType.valueOf(j.getString("type")));
        data.setName(j.getString("name"));

        data.setPriceBase(j.getInt("cost"));
        // Sets currentPrice here because it has no setter and its initializer saw 0.
        data.currentPrice = data.priceBase;
        data.setTier(j.getInt("tier"));
        data.setDescription(j.getString("description"));

        data.setIcon(j.getString("icon"));

        return data;
    }

    /**
     * Two upgrades with the same name and tier are equal even if their id, price or type differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UpgradeData that = (UpgradeData) o;

        if (tier != that.tier) return false;
        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal upgrades hash alike; a null name
        // contributes 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + tier;
        return result;
    }
}
