/*
 * Ship size categories, each paired with the short display label that getLabel returns.
 */
package game.core2;

public enum ShipSize {

    SMALL_SINGLE("Small"),
    MEDIUM("Medium"),
    LARGE("Large"),
    LARGE_LONG("Long"),
    LARGE_HIGH("High");


    private String label;

    ShipSize(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }


}
