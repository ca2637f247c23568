package listeners;

/**
 * Told about cargo during play: onCollect when the ship harvests an amount, onUpdate when the
 * cargo hold changes.
 */
public interface PlayEventListener {
    void onUpdate();

    void onCollect(int points);
}
