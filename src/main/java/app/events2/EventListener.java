/*
 * Callback that EventSignal.dispatch runs, passing the dispatching signal and the event.
 */
package app.events2;

public interface EventListener<T> {
    void onEvent(EventSignal<T> signal, T event);
}
