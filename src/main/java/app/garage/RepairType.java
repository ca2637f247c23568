/*
 * Names each repair offer; each _ALL constant pairs with a partial one, and getLabel maps both
 * members of a pair to one shared display label.
 */
package app.garage;

/**
 *  Unique identifiers for each type of repair
 */
public enum RepairType {
    HULL,
    HULL_ALL,
    FUEL,
    FUEL_ALL,
    MINING_TOOLS,
    MINING_TOOLS_ALL,
    HACK_CREDITS;

    public String getLabel() {
        switch (this) {
            case HULL:
            case HULL_ALL:
                return "HP";
            case FUEL:
            case FUEL_ALL:
                return "Fuel";
            case MINING_TOOLS:
            case MINING_TOOLS_ALL:
                return "Mining Tools";
            case HACK_CREDITS:
                return "Credits";
            // Not reached for the seven constants listed, since each has its own case.
            default:
                return "";
        }
    }
}
