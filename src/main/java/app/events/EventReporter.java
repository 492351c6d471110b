/*
 * Batches event strings and keeps them in EventDatabase until an upload succeeds, then posts them
 * as a signed gzip JSON array. SaveEventTask adds each event to pendingEvents and calls
 * uploadEvents. uploadEvents moves up to batchSize events into uploadingEvents and calls upload,
 * while the uploading flag lets one batch run at a time. onUploadSucceeded deletes the sent rows
 * and tries the next batch. onUploadFailed only clears the flag, so the kept uploadingEvents go
 * out again. Events whose text contains "register" are also sent alone by RegisterEventTask and
 * take their own path in both handlers.
 */
package app.events;

import adsdk.AdSdkManager;

import android.content.Context;
import android.text.TextUtils;

import ads.config.ReportCallback;
import checks.ReportCheck;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.report.HttpUtils;
import ad.report.SignedRequest;

public final class EventReporter implements NetworkCallbacks.Listener {

    /**
     * The JVM creates the single instance on first access to this holder class.
     */
    public static final class InstanceHolder {
        public static final EventReporter instance = new EventReporter();
    }

    public EventDatabase database;
    /**
     * Millis of the last batch attempt; 0 lets the first check pass on the time rule.
     */
    public long lastUploadTime = 0;

    public NetworkCallbacks networkCallbacks;
    /**
     * True while a batch is in flight; compareAndSet in uploadEvents lets only one caller start a
     * batch.
     */
    public final AtomicBoolean uploading = new AtomicBoolean(false);
    /**
     * Events of the batch in flight; kept after a failure so they are resent first.
     */
    public final ConcurrentLinkedQueue<Event> uploadingEvents = new ConcurrentLinkedQueue<>();
    public final ConcurrentLinkedQueue<Event> pendingEvents = new ConcurrentLinkedQueue<>();
    public int batchSize = 5;
    /**
     * Cap on pendingEvents, applied only by LoadAndTrimTask.
     */
    public int maxEvents = 3000;

    /**
     * Ignores null or empty input, a missing database and any error.
     */
    public final void removeFromDatabase(Collection<Event> collection) {
        if (collection != null && !collection.isEmpty()) {
            try {
                EventDatabase eventDatabase = this.database;
                if (eventDatabase != null) {
                    eventDatabase.deleteEvents(collection);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Puts stored rows ahead of events already queued, then trims the front of the queue down to
     * maxEvents.
     */
    public final class LoadAndTrimTask implements Runnable {
        @Override
        public final void run() {
            if (database != null) {
                synchronized (EventReporter.this) {
                    List<Event> eventList = database.loadEvents();
                    // Copies the queued events so the database rows can be placed before them.
                    ConcurrentLinkedQueue<Event> concurrentLinkedQueue = new ConcurrentLinkedQueue<>(pendingEvents);
                    pendingEvents.clear();
                    pendingEvents.addAll(eventList);
                    pendingEvents.addAll(concurrentLinkedQueue);
                    // Trim the oldest events above maxEvents; register events are not deleted from the database.
                    if (pendingEvents.size() > maxEvents) {
                        // Example: 3005 pending with maxEvents 3000 gives 5, so five events
                        // without "register" are polled and deleted; register events polled on the
                        // way leave the queue but are not counted.
                        int size = pendingEvents.size() - maxEvents;
                        ConcurrentLinkedQueue<Event> queue = new ConcurrentLinkedQueue<>();
                        int count = 0;
                        while (!pendingEvents.isEmpty() && count < size) {
                            Event poll = pendingEvents.poll();
                            if (poll != null && poll.eventName.contains("register")) {
                                continue;
                            }
                            queue.add(poll);
                            count++;
                        }
                        removeFromDatabase(queue);
                        queue.clear();
                    }
                }
            }
        }
    }

    /**
     * Creates the shared EventDatabase once and makes sure the events table exists. On every call,
     * including repeats, it schedules a load and trim on the executor.
     */
    public final void init(Context context) {
        if (this.database == null) {
            EventDatabase eventDatabase = EventDatabase.instance;
            synchronized (EventDatabase.class) {
                if (EventDatabase.instance == null) {
                    EventDatabase.instance = new EventDatabase(context);
                }
                eventDatabase = EventDatabase.instance;
            }
            try {
                eventDatabase.getWritableDatabase();
                // Runs CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY
                // AUTOINCREMENT,event); the event column has no declared type.
                eventDatabase.db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (_id INTEGER PRIMARY KEY AUTOINCREMENT,%s)", "events", "event"));
            } catch (Exception ignored) {
            }
            // The database is kept even if opening or creating failed; its own methods check
            // readiness.
            this.database = eventDatabase;
        }
        EventExecutor.execute(new LoadAndTrimTask());
    }

    /**
     * Returns true once the request is handed to HttpUtils, not when the server accepts it;
     * returns false when networkCallbacks is null or building or posting throws.
     */
    public final boolean upload(Collection<Event> collection) throws Exception {
        String body = null;
        if (this.networkCallbacks != null) {
            JsonArray jsonArray = new JsonArray();
            try {
                for (Event event : collection) {
                    if (event != null && !TextUtils.isEmpty(event.eventName)) {
                        try {
                            // Each event text must parse as a JSON object; others are skipped
                            // silently, so a batch may carry fewer items than it holds, even none.
                            jsonArray.add(JsonParser.parseString(event.eventName).getAsJsonObject());
                        } catch (Exception ignored) {
                        }
                    }
                }
                body = new SignedRequest().buildBody(jsonArray);
                AdLog.d("report", "开始上报: " + body);
                // The callback gets this same collection; the result handlers compare it with
                // uploadingEvents. ConcurrentLinkedQueue keeps Object's equals, so that test is by
                // identity and tells a batch from a lone register send.
                HttpUtils.INSTANCE.postGzipJson(body, AdSdkManager.getInstance().adEventUrl, new ReportCallback(EventReporter.this, collection));
            } catch (Exception ignored) {
                body = null;
            }
            if (body != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * A lone register event is requeued into pendingEvents and the flag is left alone. Any other
     * failure only clears the flag, leaving uploadingEvents to be resent.
     */
    public final void onUploadFailed(Collection<Event> collection, Exception exc) {
        if (collection != null && collection.size() == 1 && !collection.equals(uploadingEvents)) {
            Iterator<Event> iterator = collection.iterator();
            if (iterator.hasNext()) {
                Event next = iterator.next();
                if (next != null && next.eventName.contains("register")) {
                    pendingEvents.addAll(collection);
                    return;
                }
            }
        }
        uploading.set(false);
        Objects.toString(exc);
    }

    /**
     * A lone register send deletes its row, by text since its id is 0, then tries a batch. A batch
     * success deletes the sent rows, clears uploadingEvents and the flag, and tries the next batch
     * at once.
     */
    public final void onUploadSucceeded(Collection<Event> collection) {
        if (collection != null && collection.size() == 1 && !collection.equals(uploadingEvents)) {
            Iterator<Event> iterator = collection.iterator();
            if (iterator.hasNext()) {
                Event next = iterator.next();
                if (next != null && next.eventName.contains("register")) {
                    removeFromDatabase(collection);
                    uploadEvents();
                    return;
                }
            }
        }
        removeFromDatabase(uploadingEvents);
        uploadingEvents.clear();
        uploading.set(false);
        uploadEvents();
    }

    /**
     * Proceeds only when at least batchSize events wait or 120000 ms have passed since the last
     * attempt. It also needs networkCallbacks set and ReportCheck to allow reporting.
     */
    public final void uploadEvents() {
        if (pendingEvents.size() >= batchSize || System.currentTimeMillis() - lastUploadTime >= 120000) {
            boolean blocked = true;
            if (networkCallbacks != null) {
                blocked = !ReportCheck.isReportAllowed();
            }
            if (blocked) {
                return;
            }
            try {
                if (!pendingEvents.isEmpty() && uploading.compareAndSet(false, true)) {
                    // Tops the batch up to batchSize; after a failure the kept events count, so 5
                    // kept events leave room for none and the same batch is resent.
                    int size = batchSize - uploadingEvents.size();
                    if (size > 0) {
                        Iterator<Event> iterator = pendingEvents.iterator();
                        int count = 0;
                        while (count < size && iterator.hasNext()) {
                            Event next = iterator.next();
                            if (uploadingEvents.contains(next)) {
                                continue;
                            }
                            uploadingEvents.add(next);
                            count++;
                        }
                    }
                    // The time is stamped before sending, so a failed attempt also restarts the
                    // two-minute wait.
                    lastUploadTime = System.currentTimeMillis();
                    if (uploadingEvents.isEmpty() || !upload(uploadingEvents)) {
                        uploading.set(false);
                        return;
                    }
                    // Sent events leave pendingEvents only after the post is handed off; if upload
                    // returns false they stay queued.
                    pendingEvents.removeAll(uploadingEvents);
                    AdLog.d("report", "uploadEvents #### remove reportEvents, left events: " + pendingEvents.size());
                }
            } catch (Exception e) {
                uploading.set(false);
                e.getMessage();
            }
        }
    }
}
