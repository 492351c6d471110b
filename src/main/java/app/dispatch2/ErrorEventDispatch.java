/*
 * Pairs an event time with a payload and a kind, so one class can act as a listener event or as a
 * guarded section. invoke selects by kind between a view callback, a static applovin helper, and
 * AnalyticsCollector.w with an exception payload. execute reads the first field as an
 * UploadScheduler and the payload as an EventContext and returns the event store's
 * hasPendingEvents answer for it.
 */
package app.dispatch2;

import app.playback.ListenerGroup;
import app.sync.SyncGuard;
import app.transport.EventContext;
import app.upload.UploadScheduler;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ErrorEventDispatch implements ListenerGroup.Event,
        com.applovin.exoplayer2.l.p_2.a_2,
        SyncGuard.Section,
        ListenerSet.Event {
    public final int kind;
    public final Object eventTime;
    public final Object payload;

    @Override
    public final void invoke(Object target) {
        // Kinds other than 0 and 1 take the default branch and need payload to be an Exception.
        switch (kind) {
            case 0:
                ((ViewCallbacks) target).onErrorEvent();
                break;
            case 1:
                com.applovin.exoplayer2.a.a_2.v(
                        (com.applovin.exoplayer2.a.b_2.a_2) eventTime,
                        (com.applovin.exoplayer2.m.o_2) payload,
                        (com.applovin.exoplayer2.a.b_2) target
                );
                break;
            default:
                AnalyticsCollector.w(
                        (AnalyticsListener.EventTime) eventTime,
                        (Exception) payload,
                        (AnalyticsListener) target
                );
        }
    }

    public ErrorEventDispatch(Object eventTime, Object payload, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.payload = payload;
    }

    @Override
    public final Object execute() {
        // Despite its name, the eventTime field must hold the UploadScheduler on this path.
        UploadScheduler repository = (UploadScheduler) eventTime;
        EventContext persistedEvent = (EventContext) this.payload;
        return repository.eventStore.hasPendingEvents(persistedEvent);
    }
}
