/*
 * Holds an event time, a string id and start and end times in milliseconds. invoke makes two
 * no-argument calls on the target, onSessionStarted then onSessionInfo, and forwards none of the
 * stored values.
 */
package app.dispatch2;

import app.playback.ListenerGroup;

public final class SessionEvent implements ListenerGroup.Event {
    public final ViewCallbacks.EventTime listener;
    public final String id;
    public final long startMs;
    public final long endMs;

    public SessionEvent(ViewCallbacks.EventTime listener, String id, long startMs, long endMs) {
        this.listener = listener;
        this.id = id;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final void invoke(Object target) {
        ViewCallbacks c = (ViewCallbacks) target;
        c.onSessionStarted();
        c.onSessionInfo();
    }
}
