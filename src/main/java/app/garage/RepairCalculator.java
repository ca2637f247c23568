/*
 * Computes an integer amount for a repair type from the gap between one player attribute's maximum
 * and current value, scaled per resource. calculateAmount picks the attribute and scale by type,
 * then hands them to a float or int scaler.
 */
package app.garage;

import app.state.Attribute;
import app.state.NumberUtils;
import app.state.PlayerData;

public class RepairCalculator {
    public int calculateAmount(RepairType repairType, PlayerData playerData) {
        int amount = 0;
        // Only the three _ALL types are matched; any other type leaves amount at 0 and returns it.
        switch (repairType) {
            case FUEL_ALL: {
                Attribute<Float> fuel = playerData.getFuel();
                amount = scaleByFloatRange (fuel, 1f);
                break;
            }
            case HULL_ALL: {
                Attribute<Integer> hull = playerData.getHull();
                // Hull counts 3 per point of gap, so a gap of 20 gives 60.
                amount = scaleByIntRange (hull, 3);
                break;
            }
            case MINING_TOOLS_ALL: {
                Attribute<Float> miningTools = playerData.getMiningTools();
                amount = scaleByFloatRange (miningTools, 0.10f);
                break;
            }
        }
        return amount;
    }

    public int scaleByFloatRange(Attribute<Float> attribute, float scale) {
        // The gap is truncated to int before scaling, so a gap of 62.4 becomes 62, and a scale of
        // 0.10 gives 6.2, cast down to 6.
        int factor = NumberUtils.subtract (attribute.getMax (), attribute.getCurrent ()).intValue ();
        int amount = (int) (scale * factor);
        return amount;
    }

    public int scaleByIntRange(Attribute<Integer> attribute, int scale) {
        int factor = NumberUtils.subtract (attribute.getMax (), attribute.getCurrent ()).intValue ();
        int amount = scale * factor;
        return amount;
    }

}
