/*
 * The three modes a PirateBehavior component can hold in its state field.
 */
package app.components;

public enum PirateState {
    STEAL_CARGO,
    ATTACK,
    PATROL,
}
