/*
 * Builds the bonus text shown for a repair item from the stats of the current session's player.
 * The ALL variants show the stat's remaining value, single repairs show a share of the stat's
 * maximum, and credit hacks show the item's own description.
 */
package app.garage3;

import app.garage.RepairData;
import app.garage.RepairType;
import app.state.PlayerData;
import game.core2.GameManager;

public class PriceLabels {

    public static String describeBonus(RepairData data) {

        RepairType type = data.getType();
        String bonus;

        PlayerData player = GameManager.instance.getSession().getPlayer();

        // The tier price is read as a percentage. A tier price of 25 gives 0.25, so a maximum hull
        // of 200 shows as Add 50.
        float modifier = data.getTierPrice()/100f;

        switch (type) {
            case FUEL_ALL:
                bonus = "Add "+player.remainingValue(player.getStatFuel())+" "+type.getLabel();
                break;
            case HULL_ALL:
                bonus = "Add "+player.remainingValue(player.getStatHull())+" "+type.getLabel();
                break;
            case MINING_TOOLS_ALL:
                bonus = "Add "+player.remainingValue(player.getStatMiningTools())+" "+type.getLabel();
                break;

            case HULL:
                bonus = "Add "+scaledAmount(player.getStatHull().getMaxValue(), modifier)+" "+type.getLabel();
                break;
            case FUEL:
                bonus = "Add "+scaledAmount(player.getStatFuel().getMaxValue(), modifier)+" "+type.getLabel();
                break;
            case MINING_TOOLS:
                bonus = "Add "+scaledAmount(player.getMiningToolsMax(), modifier)+" "+type.getLabel();
                break;

            case HACK_CREDITS:
                bonus = data.getDescription();
                break;
            // Any other repair type gets the fixed text N/A.
            default:
                bonus = "N/A";
                break;
        }

        return bonus;

    }

    /**
     * The int cast truncates toward zero, so 150 at 0.25 gives 37.5 and shows as 37.
     */
    public static String scaledAmount(float stat, float modifier) {
        return String.valueOf((int)(stat * modifier));
    }

}
