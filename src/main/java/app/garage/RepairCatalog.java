/*
 * Lazily fills one shared list of seven garage repair offers and returns it: three whole-range
 * entries priced VARIABLE, three FIXED entries, and a credits entry. Every call after the first
 * gets the same filled instance.
 */
package app.garage;

import com.badlogic.gdx.utils.Array;

public class RepairCatalog {
    /**
     * getRepairs returns this instance itself, so any change a caller makes to it is seen by every
     * later caller.
     */
    static Array<RepairData> catalog = new Array<> ();

    public static Array<RepairData> getRepairs() {
        // Entries are added only while catalog.size is 0. VARIABLE entries list cost 0, and every
        // card is null.
        if (catalog.size == 0) {
            // Arguments follow RepairData's field order: type, name, cost, cost type, icon path,
            // tier, description, card.
            catalog.add (new RepairData (RepairType.FUEL_ALL, "Fuel", 0, CostType.VARIABLE,"icons/garage/fuel1", 1, "Refuel your ship", null));
            catalog.add (new RepairData (RepairType.HULL_ALL, "Repair Hull",  0, CostType.VARIABLE,"icons/garage/repair",1, "Repair your ship", null));
            catalog.add (new RepairData (RepairType.MINING_TOOLS_ALL, "Mining Tools",  0, CostType.VARIABLE,"icons/garage/mining",1, "Add mining tools", null));

            // Shares the name "Fuel" and tier 1 with FUEL_ALL, so RepairData.equals treats the two
            // as equal; the hull and mining pairs match the same way.
            catalog.add (new RepairData (RepairType.FUEL, "Fuel", 40, CostType.FIXED,"icons/garage/fuel1", 1, "Some fuel", null));
            catalog.add (new RepairData (RepairType.HULL, "Repair Hull", 50, CostType.FIXED,"icons/garage/repair", 1, "Minor Repairs", null));
            catalog.add (new RepairData (RepairType.MINING_TOOLS, "Mining Tools", 70, CostType.FIXED,"icons/garage/mining", 1, "Add some mining tools", null));

            catalog.add (new RepairData (RepairType.HACK_CREDITS, "Credits", 0, CostType.FIXED,"icons/flash", 1, "Add alot of credits...", null));

        }
        return catalog;
    }
}
