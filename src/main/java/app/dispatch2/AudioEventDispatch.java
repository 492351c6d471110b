/*
 * Holds an event time, a format and a decoder evaluation with an integer kind, and on invoke
 * routes them to one of three listener styles chosen by kind. The styles are a no-argument view
 * callback, a static helper in the applovin player package, or AnalyticsCollector.H with the
 * Google player types. The fields are plain Objects, so the creator must pass values whose runtime
 * types match the casts for the chosen kind, or invoke throws ClassCastException.
 */
package app.dispatch2;

import app.playback.ListenerGroup;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioEventDispatch implements ListenerGroup.Event,
        com.applovin.exoplayer2.l.p_2.a_2,
        ListenerSet.Event {
    public final int kind;
    public final Object eventTime;
    public final Object format;
    public final Object evaluation;
    @Override
    public final void invoke(Object target) {
        // Kind 0 uses none of the fields; any kind other than 0 or 1, such as 2 or -1, falls to
        // the AnalyticsCollector.H branch.
        switch (kind) {
            case 0:
                ((ViewCallbacks) target).onAudioEvent();
                break;
            case 1:
                com.applovin.exoplayer2.a.a_2.r(
                (com.applovin.exoplayer2.a.b_2.a_2) eventTime,
                (com.applovin.exoplayer2.h.j_2) format,
                (com.applovin.exoplayer2.h.m_2) evaluation,
                (com.applovin.exoplayer2.a.b_2) target);
                break;
            default:
                AnalyticsCollector.H(
                        (AnalyticsListener.EventTime) eventTime,
                        (Format) format,
                        (DecoderReuseEvaluation) evaluation,
                        (AnalyticsListener) target
                );
                break;
        }
    }

    public AudioEventDispatch(Object eventTime, Object format, Object evaluation, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = evaluation;
    }
}
