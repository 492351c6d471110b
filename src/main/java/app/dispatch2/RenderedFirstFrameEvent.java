/*
 * Keeps an event time, an output surface object and a timestamp in milliseconds; invoke calls the
 * target's no-argument onRenderedFirstFrame, and none of these values reaches the callback.
 */
package app.dispatch2;

import app.playback.ListenerGroup;

public final class RenderedFirstFrameEvent implements ListenerGroup.Event {
    public final ViewCallbacks.EventTime listener;
    public final Object surface;
    public final long timestampMs;

    public RenderedFirstFrameEvent(ViewCallbacks.EventTime listener, Object surface, long timestampMs) {
        this.listener = listener;
        this.surface = surface;
        this.timestampMs = timestampMs;
    }

    @Override
    public final void invoke(Object target) {
        ((ViewCallbacks) target).onRenderedFirstFrame();
    }
}
