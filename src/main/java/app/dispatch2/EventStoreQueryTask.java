/*
 * Builds a client metrics report from stored drop records. apply reads rows of backend, numeric
 * reason and timestamp from the passed cursor and groups them per backend in the supplied map. It
 * then adds one source-metrics entry per backend to the builder, reads the last upload window
 * inside a transaction, measures the database size and returns an immutable ClientMetrics. The
 * class also acts as a view-callback event, an applovin debugger click handler and a
 * realtime-config Task continuation; the last two cast the same fields to other types.
 */
package app.dispatch2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.encoding.EventEncoding;
import app.logging.Logger;
import app.metrics.ClientMetrics;
import app.metrics.DroppedEvent;
import app.metrics.GlobalMetrics;
import app.metrics.SourceMetrics;
import app.metrics.StorageMetrics;
import app.metrics.TimeWindow;
import app.persistence.EventDatabase;
import app.persistence.StoreConfig;
import app.persistence.TimeWindowReader;
import app.playback.ListenerGroup;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class EventStoreQueryTask implements ListenerGroup.Event,
        com.applovin.impl.mediation.debugger.ui.d.d_2.a_2,
        EventDatabase.Function,
        Continuation {
    /**
     * store must be an EventDatabase for apply and a ConfigRealtimeHttpClient for then; onClick
     * casts it to a debugger class.
     */
    public final Object store;
    public final Object map;
    public final Object summary;

    public EventStoreQueryTask(Object store, Object map, Object summary) {
        this.store = store;
        this.map = map;
        this.summary = summary;
    }

    @Override
    public final void invoke(Object o) {
        ((ViewCallbacks) o).onStoreEvent();
    }

    @Override
    public final void onClick(
            com.applovin.impl.mediation.debugger.ui.d.a_2 a,
            com.applovin.impl.mediation.debugger.ui.d.c_2 b) {
        com.applovin.impl.mediation.debugger.ui.a.c_2.a(
                (com.applovin.impl.mediation.debugger.ui.a.c_2) this.store,
                (com.applovin.impl.sdk.o_2) this.map,
                (com.applovin.impl.mediation.debugger.b.a.a_2) this.summary,
                a,
                b
        );
    }

    @Override
    public final Object apply(Object db) {
        EventDatabase updater = (EventDatabase) this.store;
        // The map is filled in place, so backends already present before the call keep their
        // entries and receive the cursor rows as well.
        Map<String, List<DroppedEvent>> droppedEventCounts = (Map<String, List<DroppedEvent>>) this.map;
        ClientMetrics.Builder summaryBuilder = (ClientMetrics.Builder) this.summary;
        // Here the argument is a Cursor, not a database, and it is read to its end.
        Cursor cursor = (Cursor) db;

        EventEncoding encoding = EventDatabase.DEFAULT_ENCODING;

        Objects.requireNonNull(updater);
        DroppedEvent.Reason defaultReason = DroppedEvent.Reason.REASON_UNKNOWN;
        // Column 0 is the backend name, column 1 the reason code and column 2 the drop timestamp.
        while (cursor.moveToNext()) {
            String backend = cursor.getString(0);
            int droppedReason = cursor.getInt(1);
            DroppedEvent.Reason reason;
            // Codes 1 to 6 map to specific reasons. Code 0 and any unmatched code become
            // REASON_UNKNOWN, and only unmatched codes are logged; code 7, for example, is logged
            // and yields REASON_UNKNOWN.
            if (droppedReason != 0) {
                switch (droppedReason) {
                    case 1:
                        reason = DroppedEvent.Reason.MESSAGE_TOO_OLD;
                        break;
                    case 2:
                        reason = DroppedEvent.Reason.CACHE_FULL;
                        break;
                    case 3:
                        reason = DroppedEvent.Reason.PAYLOAD_TOO_BIG;
                        break;
                    case 4:
                        reason = DroppedEvent.Reason.MAX_RETRIES_REACHED;
                        break;
                    case 5:
                        reason = DroppedEvent.Reason.INVALID_PAYLOD;
                        break;
                    case 6:
                        reason = DroppedEvent.Reason.SERVER_ERROR;
                        break;
                    default:
                        Logger.log("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", droppedReason);
                        reason = defaultReason;
                }
            } else {
                reason = defaultReason;
            }

            long droppedTimestamp = cursor.getLong(2);
            // The first row for a backend creates its list, and later rows append in cursor order.
            // Rows (x,2,10) and (x,1,20) give x -> [CACHE_FULL at 10, MESSAGE_TOO_OLD at 20].
            if (!droppedEventCounts.containsKey(backend)) {
                droppedEventCounts.put(backend, new ArrayList());
            }

            droppedEventCounts.get(backend).add(
                    new DroppedEvent(droppedTimestamp, reason)
            );
        }

        for (
                Map.Entry<String, List<DroppedEvent>> e:
                droppedEventCounts.entrySet()
        ) {
            int capacity = SourceMetrics.DEFAULT_CAPACITY;
            ArrayList newReference = new ArrayList();
            String key = e.getKey();
            List<DroppedEvent> events = e.getValue();
            // Each backend's list is wrapped as an unmodifiable view of the list held in the map.
            SourceMetrics log = new SourceMetrics(key, Collections.unmodifiableList(events));
            summaryBuilder.sourceMetrics.add(log);
        }

        // The current clock time is given to TimeWindowReader together with the cursor over
        // last_metrics_upload_ms.
        long timestamp = updater.clock.getTime();
        SQLiteDatabase database = updater.getDatabase();
        // endTransaction in finally runs whether or not the read throws. If it throws, window
        // stays unassigned and the exception leaves the method before the builder is touched.
        database.beginTransaction();
        TimeWindow window;
        try {
            Cursor logState = database.rawQuery(
                    "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                    new String[0]);
            window = (TimeWindow) EventDatabase.tryWithCursor(
                    logState,
                    new TimeWindowReader(timestamp));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        summaryBuilder.timeWindow = window;
        // The size in bytes is page_size times page_count, so 4096-byte pages times 250 pages
        // gives 1,024,000. It is reported alongside the configured maximum size.
        long pageCount = updater.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
        long size = updater.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        summaryBuilder.globalMetrics = new GlobalMetrics(new StorageMetrics(size, StoreConfig.DEFAULT.maxSizeBytes));
        summaryBuilder.namespace = updater.namespaceSupplier.get();
        // The result copies the builder's fields and wraps its source list as unmodifiable.
        return new ClientMetrics(summaryBuilder.timeWindow, Collections.unmodifiableList(summaryBuilder.sourceMetrics), summaryBuilder.globalMetrics, summaryBuilder.namespace);
    }

    @Override
    public final Object then(Task task) {
        // Casts the three fields to the realtime client and two tasks, passes them with the
        // completed task to ConfigRealtimeHttpClient.b, and returns its result.
        return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) this.store, (Task) this.map, (Task) this.summary, task);
    }
}
