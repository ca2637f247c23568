/*
 * Input schemes the player can choose; GameOptions holds the selected one.
 */
package game.core2;

public enum ControlMode {
    MOBILE,
    MOBILE_JOYSTICK, KEYBOARD;
}
