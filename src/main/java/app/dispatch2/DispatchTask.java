/*
 * Carries a target, a data object and an integer kind, and serves three callers. As a listener
 * event it calls a view callback, or AnalyticsCollector.T with an event time and decoder counters.
 * As a guarded section it reports dropped records to the upload scheduler's metrics store. As a
 * Task continuation it hands the config fetch handler, a date and the finished task to
 * ConfigFetchHandler.d. Which types target and data must hold depends on the entry point used.
 */
package app.dispatch2;

import app.metrics.DroppedEvent;
import app.playback.ListenerGroup;
import app.sync.SyncGuard;
import app.upload.UploadScheduler;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.Map;

public final class DispatchTask implements ListenerGroup.Event,
        SyncGuard.Section,
        ListenerSet.Event,
        Continuation {
    public final int kind;
    public final Object target;
    public final Object data;

    @Override
    public final void invoke(Object target) {
        // Kind 0 calls onTaskDispatched; every other kind takes the AnalyticsCollector.T branch.
        switch (kind) {
            case 0:
                ((ViewCallbacks) target).onTaskDispatched();
                break;
            default:
                AnalyticsCollector.T(
                        (AnalyticsListener.EventTime) this.target,
                        (DecoderCounters) this.data,
                        (AnalyticsListener) target
                );
        }
    }

    @Override
    public final Object execute() {
        UploadScheduler repository = (UploadScheduler) target;
        Map<String, Integer> recordCount = (Map<String, Integer>) this.data;
        for (
                Map.Entry<String, Integer> entry :
                recordCount.entrySet()
        ) {
            repository.metricsStore.recordDropped(
                    entry.getValue(),
                    DroppedEvent.Reason.INVALID_PAYLOD,
                    entry.getKey()
            );
        }
        return null;
    }

    public DispatchTask(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final Object then(Task task) {
        return ConfigFetchHandler.d(
                (ConfigFetchHandler) this.target,
                (Date) this.data,
                task
        );
    }
}
