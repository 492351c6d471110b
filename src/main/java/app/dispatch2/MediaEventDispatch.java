/*
 * Routes an event time and a data object to a listener style chosen by kind. It also implements a
 * two-argument applovin listener method that forwards to a static helper with the extra argument.
 * The data field's required type depends on the path: an Exception for kind 3, DecoderCounters for
 * kind 4, MediaMetadata for the default, and an an_2 value for the two-argument invoke.
 */
package app.dispatch2;

import app.playback.ListenerGroup;

import com.applovin.exoplayer2.an_2;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaEventDispatch implements ListenerGroup.Event,
        com.applovin.exoplayer2.l.p_2.b_2,
        com.applovin.exoplayer2.l.p_2.a_2,
        ListenerSet.Event {
    public final int kind;
    public final Object eventTime;
    public final Object data;


    @Override
    public final void invoke(Object target) {
        // Kind 2 has no case of its own, so it reaches the default MediaMetadata branch, as does
        // any value below 0 or above 4.
        switch (kind) {
            case 0:
                ((ViewCallbacks) target).onMediaEvent();
                break;
            case 1:
                ((ViewCallbacks) target).onMediaUpdate();
                break;
            case 3:
                com.applovin.exoplayer2.a.a_2.x(
                        (com.applovin.exoplayer2.a.b_2.a_2) eventTime,
                        (Exception) data,
                        (com.applovin.exoplayer2.a.b_2) target);
                break;
            case 4:
                AnalyticsCollector.n(
                        (AnalyticsListener.EventTime) eventTime,
                        (DecoderCounters) data,
                        (AnalyticsListener) target
                );
                break;
            default:
                AnalyticsCollector.R(
                        (AnalyticsListener.EventTime) eventTime,
                        (MediaMetadata) data,
                        (AnalyticsListener) target);
        }
    }

    public MediaEventDispatch(Object eventTime, Object data, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.data = data;
    }

    @Override
    public final void invoke(Object target, com.applovin.exoplayer2.l.m_2 m) {
        com.applovin.exoplayer2.a.a_2.M(
                (com.applovin.exoplayer2.a.a_2) eventTime,
                (an_2) data,
                (com.applovin.exoplayer2.a.b_2) target,
                m
        );
    }
}
