/*
 * Maps an upgrade type and id to the matching Upgrade subclass. The ternary chain compares each
 * UpgradeType constant in turn, and the first match wins.
 */
package upgrades;

import upgrade2.UpgradeType;

public class UpgradeFactory {

    /**
     * Each test calls equals on the constant, so a null type falls through every test without
     * throwing and, like any unlisted type, returns null. Callers must handle that null before
     * calling apply().
     */
    public static Upgrade create( UpgradeType type, String id ) {
        return UpgradeType.SCANNER.equals( type ) ? new ScannerUpgrade( id ) :
                UpgradeType.CARGO.equals( type ) ? new CargoUpgrade( id ) :
                        UpgradeType.MINING.equals( type ) ? new MiningUpgrade( id ) :
                                UpgradeType.ENGINE.equals( type ) ? new EngineUpgrade( id ) :
                                        UpgradeType.ARMOUR.equals( type ) ? new ArmourUpgrade( id ) :
                                                UpgradeType.POD.equals( type ) ? new PodUpgrade( id ) :
                                                        UpgradeType.SHIELD.equals( type ) ? new ShieldUpgrade( id ) :
                                                                null;
    }
}
