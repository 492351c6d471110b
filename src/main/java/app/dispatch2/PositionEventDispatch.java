/*
 * Carries an event time and an integer index, with a kind that chooses the listener style on
 * invoke. Kind 0 calls a no-argument view callback, kind 1 a static applovin helper, and any other
 * kind AnalyticsCollector.X. Both helpers receive the index unchanged, together with the event
 * time and the target.
 */
package app.dispatch2;

import app.playback.ListenerGroup;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PositionEventDispatch implements ListenerGroup.Event,
        com.applovin.exoplayer2.l.p_2.a_2,
        ListenerSet.Event {
    public final int kind;
    public final Object eventTime;
    public final int index;

    /**
     * The argument order is eventTime, index, kind; swapping the two ints still compiles but
     * changes the branch taken.
     */
    public PositionEventDispatch(Object eventTime, int index, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.index = index;
    }

    @Override
    public final void invoke(Object target) {
        switch (kind) {
            case 0:
                ((ViewCallbacks) target).onPositionEvent();
                break;
            case 1:
                com.applovin.exoplayer2.a.a_2.X(
                        (com.applovin.exoplayer2.a.b_2.a_2) eventTime,
                        index,
                        (com.applovin.exoplayer2.a.b_2) target
                );
                break;
            default:
                AnalyticsCollector.X(
                        (AnalyticsListener.EventTime) eventTime,
                        index,
                        (AnalyticsListener) target
                );
        }
    }
}
