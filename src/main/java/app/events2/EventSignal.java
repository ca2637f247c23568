/*
 * Keeps a list of listeners and hands each dispatched event to them in the order they were added.
 */
package app.events2;

import com.badlogic.gdx.utils.SnapshotArray;

public class EventSignal<T> {
    private SnapshotArray<EventListener<T>> listeners = new SnapshotArray<>();

    public void addListener(EventListener<T> listener) {
        listeners.add(listener);
    }

    // Iterates over a snapshot so listeners may be removed while dispatching.
    public void dispatch(T event) {
        Object[] items = listeners.begin();
        // n is read before the loop, so a listener added during dispatch is first called on the
        // next dispatch.
        for (int i = 0, n = listeners.size; i < n; i++)
            ((EventListener<T>) items[i]).onEvent(this, event);
        listeners.end();
    }

    public void removeListener(EventListener<T> listener) {
        // The true flag compares by identity, so only that exact listener object is removed.
        listeners.removeValue(listener, true);
    }
}
