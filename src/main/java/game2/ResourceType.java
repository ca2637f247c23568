/*
 * Kinds of resource a cargo item reports, compared by identity in Inventory.contains.
 */
package game2;

public enum ResourceType {
    GEMS, CRYSTAL, PEOPLE
}
