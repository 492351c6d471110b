/*
 * Stores an event time and an exception; invoke calls the target's no-argument onError, so neither
 * field reaches the callback.
 */
package app.dispatch2;

import app.playback.ListenerGroup;

public final class ErrorEvent implements ListenerGroup.Event {
    public final ViewCallbacks.EventTime listener;
    public final Exception error;

    public ErrorEvent(ViewCallbacks.EventTime listener, Exception error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void invoke(Object target) {
        ((ViewCallbacks) target).onError();
    }
}
