/*
 * One callback, onBack, with onClose as a default alias that forwards to it.
 */
package listeners;

/**
 * Told when the player asks to leave play for the game menu (ControlHud's close button).
 */
public interface MenuEventListener {
    void onBack();

    // ControlHud calls it by this name.
    default void onClose() {
        onBack();
    }
}
