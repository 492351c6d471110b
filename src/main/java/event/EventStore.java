package event;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import analytics.BaseEvent;
import analytics.EventHub;
import analytics.report.PendingDataReport;
import storage.StoredEvent;

/**
 * Keeps the analytics events that were not sent at once (marked for the cache) and sends them
 * later as one pending-data report; they are dropped only once the server took them.
 */
public final class EventStore {
    public static final EventStore instance = new EventStore();

    private static final String KEY_PENDING = "ana_pending_events";
    /** Most events kept; the oldest go first. */
    private static final int MAX_KEPT = 500;

    private final Gson gson = new Gson();
    private final Object lock = new Object();
    private boolean sending;
    private long lastId;

    private EventStore() {
    }

    /** Keeps the event's body; true when something was kept. */
    public boolean save(Context context, BaseEvent event) {
        JsonArray body = event.mData != null ? event.mData : event.getBody(context);
        if (body == null || body.size() == 0) {
            return false;
        }
        synchronized (lock) {
            List<StoredEvent> items = load();
            for (JsonElement element : body) {
                long id = Math.max(System.currentTimeMillis(), lastId + 1);
                lastId = id;
                items.add(new StoredEvent(id, gson.toJson(element)));
            }
            while (items.size() > MAX_KEPT) {
                items.remove(0);
            }
            store(items);
        }
        return true;
    }

    /** The number of kept events. */
    public int size() {
        synchronized (lock) {
            return load().size();
        }
    }

    /** Sends the kept events as one pending-data report, unless one is on its way. */
    public void flush(Context context) {
        EventBatch batch;
        synchronized (lock) {
            if (sending) {
                return;
            }
            List<StoredEvent> items = load();
            if (items.isEmpty()) {
                return;
            }
            sending = true;
            batch = new EventBatch(items);
        }
        EventHub.post(new PendingDataReport(batch, BaseEvent.INVALID_VERSION_CODE));
    }

    /** A pending-data report ended: sent events are dropped, failed ones stay for the next flush. */
    public void onReportResult(Context context, EventBatch batch, boolean success) {
        synchronized (lock) {
            sending = false;
            if (!success || batch == null) {
                return;
            }
            Set<Long> sent = new HashSet<>();
            for (StoredEvent item : batch.items) {
                sent.add(item.id);
            }
            List<StoredEvent> left = new ArrayList<>();
            for (StoredEvent item : load()) {
                if (!sent.contains(item.id)) {
                    left.add(item);
                }
            }
            store(left);
        }
    }

    private List<StoredEvent> load() {
        String json = MMKV.defaultMMKV().decodeString(KEY_PENDING, null);
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<StoredEvent> items = gson.fromJson(json, new TypeToken<ArrayList<StoredEvent>>() {
            }.getType());
            return items != null ? items : new ArrayList<StoredEvent>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private void store(List<StoredEvent> items) {
        if (items.isEmpty()) {
            MMKV.defaultMMKV().removeValueForKey(KEY_PENDING);
        } else {
            MMKV.defaultMMKV().encode(KEY_PENDING, gson.toJson(items));
        }
    }
}
