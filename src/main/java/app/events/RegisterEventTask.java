/*
 * Stores an event whose text contains "register" and tries to send it alone at once, skipping the
 * batch queue. It runs under the reporter's lock, the same one SaveEventTask and LoadAndTrimTask
 * take, so it does not interleave with them. Text without "register" is ignored here.
 */
package app.events;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

import checks.ReportCheck;

public final class RegisterEventTask implements Runnable {

    public final String eventName;

    public final EventReporter reporter;

    public RegisterEventTask(EventReporter eventReporter, String eventName) {
        this.reporter = eventReporter;
        this.eventName = eventName;
    }

    @Override
    public final void run() {
        EventReporter eventReporter = this.reporter;
        String eventName = this.eventName;
        synchronized (eventReporter) {
            if (!TextUtils.isEmpty(eventName)) {
                if (eventName.contains("register")) {
                    long defaultId = 0;
                    EventDatabase eventDatabase = eventReporter.database;
                    // The stored row id is not kept; the event goes on with id 0.
                    long eventId;
                    if (eventDatabase != null) {
                        eventDatabase.insertEvent(eventName);
                        eventId = 0;
                    } else {
                        eventId = -1;
                    }
                    // Both branches end with id 0, so a later delete of this event matches by text
                    // and removes every row with the same text.
                    Event event = new Event(eventId == -1 ? defaultId : eventId, eventName);
                    boolean canReport = false;
                    // Sending needs networkCallbacks set and ReportCheck to allow it; otherwise
                    // the row waits in the database for a later load by LoadAndTrimTask.
                    if (eventReporter.networkCallbacks != null) {
                        canReport = ReportCheck.isReportAllowed();
                    }
                    if (canReport) {
                        try {
                            ConcurrentLinkedQueue<Event> concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
                            concurrentLinkedQueue.add(event);
                            // The boolean result is ignored, and the event is not added to
                            // pendingEvents here.
                            eventReporter.upload(concurrentLinkedQueue);
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
