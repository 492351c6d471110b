/*
 * Records an event time, a position in microseconds and a count; invoke calls the target's
 * no-argument onLoadCompleted, and none of the stored values is forwarded.
 */
package app.dispatch2;

import app.playback.ListenerGroup;

public final class LoadCompletedEvent implements ListenerGroup.Event {
    public final ViewCallbacks.EventTime listener;
    public final long positionUs;
    public final int count;

    public LoadCompletedEvent(ViewCallbacks.EventTime listener, long positionUs, int count) {
        this.listener = listener;
        this.positionUs = positionUs;
        this.count = count;
    }

    @Override
    public final void invoke(Object target) {
        ((ViewCallbacks) target).onLoadCompleted();
    }
}
