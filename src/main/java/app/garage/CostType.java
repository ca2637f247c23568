/*
 * Labels each catalog repair's price as either FIXED or VARIABLE.
 */
package app.garage;

public enum CostType {
    FIXED,
    VARIABLE
}
