/*
 * Lists the four garage sections that GarageScreen.selectTab can switch between.
 */
package app.garage3;

public enum GarageTab {

    CONTENT,
    REPAIR,
    UPGRADE,
    SHIPS;

}
