/*
 * Places a docking ship can be at, with NONE as the value DockableShip.reset uses.
 */
package game2;

public enum Location {
    SPACE_BASE, NONE, SPACE_BASE_END
}
