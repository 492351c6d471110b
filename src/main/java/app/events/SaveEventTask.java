/*
 * Saves a non-empty event text to the database and queues it for batch upload, all under the
 * reporter's lock.
 */
package app.events;

import android.text.TextUtils;

public final class SaveEventTask implements Runnable {

    public final String eventName;

    public final EventReporter reporter;

    public SaveEventTask(EventReporter eventReporter, String eventName) {
        this.reporter = eventReporter;
        this.eventName = eventName;
    }

    @Override
    public final void run() {
        EventReporter eventReporter = this.reporter;
        String eventName = this.eventName;
        synchronized (eventReporter) {
            if (!TextUtils.isEmpty(eventName)) {
                EventDatabase eventDatabase = eventReporter.database;
                long insertEvent = eventDatabase != null ? eventDatabase.insertEvent(eventName) : -1;
                // A failed or skipped insert gives id 0, so a later delete matches rows by text
                // instead of id.
                eventReporter.pendingEvents.add(new Event(insertEvent == -1 ? 0 : insertEvent, eventName));
                eventReporter.uploadEvents();
            }
        }
    }
}
