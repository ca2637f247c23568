/*
 * Holds one garage repair offer and exposes it as a ShopItem with a name, an icon, a price label
 * and description text. Lombok supplies the constructors and the other accessors, while equality
 * and hash codes depend only on name and tier.
 */
package app.garage;

import app.garage3.PriceLabels;
import shop.ShopItem;
import ui.cards.ItemCard;
import game.core2.UiText;
import java.util.Objects;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@Data
@NoArgsConstructor
public class RepairData implements ShopItem {
    /**
     * RepairCalculator switches on this value to pick which attribute and scale to use.
     */
    private RepairType type;

    //  Display name
    private String name;

    //  Base price
    private int cost;

    //  Whether the cost is fixed or variable
    private CostType costType;

    private String icon;

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getDescriptionText() {
        // Builds a bonus line from PriceLabels, then a newline, then the stored description; a
        // null description is appended as the text "null".
        StringBuilder sb = new StringBuilder();
        String s = PriceLabels.describeBonus (this);
        sb.append (s).append ("\n");
        sb.append (getDescription ());
        return sb.toString ();
    }

    @Override
    public String getPriceText() {
        // Formats the stored cost, so VARIABLE catalog entries, which store 0, get the label for
        // 0.
        return UiText.formatCostLabel (cost);
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     *  Tier of the item (aka stage of item)
     */
    private int tier;

    /**
     *  Description of the item.
     */
    private String description;

    private ItemCard card;

    public ItemCard getCard() {
        return card;
    }

    @Override
    public boolean equals(Object o) {
        // Type, cost, cost type, icon, description and card are ignored, so offers with the same
        // name and tier are equal.
        if (this == o) return true;
        if (o == null || getClass () != o.getClass ()) return false;

        RepairData repairData = (RepairData) o;

        if (tier != repairData.tier) return false;
        return Objects.equals (name, repairData.name);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal offers always share a hash code.
        int result = name != null ? name.hashCode () : 0;
        result = 31 * result + tier;
        return result;
    }

    /**
     *  Gets the tier price, ten times the tier.
     */
    public int getTierPrice() {
        // Depends on tier alone; the catalog gives every entry tier 1, which yields 10.
        return 10 * tier;
    }

}
