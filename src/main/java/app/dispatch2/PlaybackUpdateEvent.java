/*
 * Stores an event time and a position in microseconds; invoke calls the target's no-argument
 * onPlaybackUpdate and passes neither value.
 */
package app.dispatch2;

import app.playback.ListenerGroup;

public final class PlaybackUpdateEvent implements ListenerGroup.Event {
    public final ViewCallbacks.EventTime listener;
    public final long positionUs;

    public PlaybackUpdateEvent(ViewCallbacks.EventTime listener, long positionUs) {
        this.listener = listener;
        this.positionUs = positionUs;
    }

    @Override
    public final void invoke(Object target) {
        ((ViewCallbacks) target).onPlaybackUpdate();
    }
}
