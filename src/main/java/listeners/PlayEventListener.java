/*
 * Cargo callbacks with default aliases: add forwards to onCollect, and refresh and remove forward
 * to onUpdate.
 */
package listeners;

/**
 * Told about cargo during play: onCollect when the ship harvests an amount, onUpdate when the
 * cargo hold changes.
 */
public interface PlayEventListener {
    void onUpdate();

    void onCollect(int points);

    // CollisionSystem and CargoRaidSystem call the cargo hold by these names.
    default void add(int points) {
        onCollect(points);
    }

    default void refresh() {
        onUpdate();
    }

    default void remove(int amount) {
        // The amount is dropped, so implementers only learn that the hold changed.
        onUpdate();
    }
}
