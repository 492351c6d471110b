/*
 * Packs seven callback interfaces into one class with ten shared instances keyed by a type code.
 * They serve bundle restoration, extractor creation, a listener event, cursor and report mapping,
 * and DRM notification. fromBundle_2 and apply branch on the code. createExtractors_3 names a
 * case, but every code reaches it, and the remaining methods ignore the code. Instances keep no
 * other state, so the same constant can be passed to any interface it implements.
 */
package app.media2;

import android.database.Cursor;
import android.os.Bundle;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Consumer;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class MultiHandler implements mediautil.ListenerSet.Event, com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g_2.a_2, eventstore.EventStore.Function, Bundleable.Creator, Consumer, transport.Transformer {
    public static final MultiHandler HANDLER_0 = new MultiHandler(0);
    public static final MultiHandler HANDLER_1 = new MultiHandler(1);
    public static final MultiHandler HANDLER_2 = new MultiHandler(2);
    public static final MultiHandler HANDLER_3 = new MultiHandler(3);
    public static final MultiHandler HANDLER_4 = new MultiHandler(4);
    public static final MultiHandler HANDLER_5 = new MultiHandler(5);
    public static final MultiHandler HANDLER_6 = new MultiHandler(6);
    public static final MultiHandler HANDLER_7 = new MultiHandler(7);
    public static final MultiHandler HANDLER_8 = new MultiHandler(8);
    public static final MultiHandler HANDLER_9 = new MultiHandler(9);

    // Selects which of the shared callbacks this instance performs.
    public final int type;
    public MultiHandler(int type) {this.type = type;}

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors_3() {
        // default falls through into case 3, so every code returns the same extractors.
        switch (type) {
            default:
            case 3: return com.applovin.exoplayer2.e.e.d_2.i();
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return Timeline.Period.a(bundle);
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Code 3 has its own factory; all others use the default.
        switch (type) {
            case 3: return com.applovin.exoplayer2.j.c_2.c_3.d(bundle);
            default: return com.applovin.exoplayer2.p_2.b(bundle);
        }
    }

    @Override
    public final void invoke(Object target) {
        Player.Listener listener = (Player.Listener) target;
        int releaseState = mediaplayer.PlayerImpl.DEFAULT_STATE;
        // Every instance reports the same error: a timeout exception wrapped with the fixed
        // arguments 1 and 1003, delivered through onPlayerError.
        listener.onPlayerError(ExoPlaybackException.b(new ExoTimeoutException(1), 1003));
    }

    @Override
    public final Object apply(Object input) {
        switch (type) {
            // Code 5 returns the first column of the next row as a Long, or 0L when the cursor has
            // no further row; an empty result therefore gives 0L.
            case 5: {
                Cursor cursor = (Cursor) input;
                transport.Encoding encoding = eventstore.EventStore.ENCODING;
                return (cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L));
            }
            // Code 8 maps a crash report. Other codes expect a MessagingClientEventExtension and
            // serialize it, throwing ClassCastException on any other input.
            case 8: return DataTransportCrashlyticsReportSender.a((CrashlyticsReport)input);
            default: return ((MessagingClientEventExtension)input).toByteArray();
        }
    }

    /**
     * input must be a DrmSessionEventListener.EventDispatcher, which then reports that DRM keys
     * were removed.
     */
    @Override
    public final void accept(Object input) {
        ((DrmSessionEventListener.EventDispatcher)input).drmKeysRemoved();
    }
}
