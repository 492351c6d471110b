/*
 * Holds an event time, a discontinuity reason and the old and new positions. On invoke it notifies
 * the target twice: first through the no-argument onPositionDiscontinuity, then through the
 * overload taking the reason. Only the reason is forwarded; the positions and the event time stay
 * in the fields.
 */
package app.dispatch2;

import app.media2.PlayerInterface;
import app.playback.ListenerGroup;

public final class PositionDiscontinuityEvent implements ListenerGroup.Event {
    public final ViewCallbacks.EventTime listener;
    public final int reason;
    public final PlayerInterface.PositionInfo oldPosition;
    public final PlayerInterface.PositionInfo newPosition;

    public PositionDiscontinuityEvent(ViewCallbacks.EventTime listener,
                                      int reason,
                                      PlayerInterface.PositionInfo oldPosition,
                                      PlayerInterface.PositionInfo newPosition) {
        this.listener = listener;
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void invoke(Object target) {
        int reason = this.reason;
        ViewCallbacks c = (ViewCallbacks) target;
        c.onPositionDiscontinuity();
        c.onPositionDiscontinuity(reason);
    }
}
