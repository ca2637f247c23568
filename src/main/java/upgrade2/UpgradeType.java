/*
 * Lists the eight upgrade kinds and maps each one to a garage icon path and a display label
 * through a switch. NONE shares the default branch in both methods.
 */
package upgrade2;

public enum UpgradeType {SHIELD,SCANNER, MINING,CARGO, ENGINE,ARMOUR,POD,NONE;
    /**
     * UpgradeData.getIcon relies on this mapping, so every type resolves to a path, with the
     * default icon as the fallback.
     */
    public String getIconPath() {
       switch (this) {
           case MINING:
               return "icons/garage/mining";
           case SCANNER:
               return "icons/garage/scanner1";
           case CARGO:
               return "icons/garage/cargo2";
           case ENGINE:
               return "icons/garage/engine1";
           case POD:
               return "icons/garage/escape";
           case SHIELD:
               return "icons/garage/shield";
           case ARMOUR:
               return "icons/garage/armour";
           case NONE:
           default:
               return "icons/garage/default";
       }
    }
    /**
     * NONE gets an empty label.
     */
    public String getLabel() {
        // NONE falls through to the default branch, which returns the empty label.
        switch (this) {
            case MINING:
                return "Mining Engine";
            case SCANNER:
                return "Scanner";
            case CARGO:
                return "Cargo";
            case ENGINE:
                return "Engine";
            case POD:
                return "POD";
            case SHIELD:
                return "Shield";
            case ARMOUR:
                return "Armour";
            case NONE:
            default:
                return "";
        }
    }
}
