/*
 * Handles a resume (mode 1), or any other mode as a pause, keeping session state in AnalyticsStore
 * and in SessionReport's static markers and queuing a SessionReport each time. A resume starts a
 * new session when no end time is stored, the pause lasted over 30 minutes, or no session id
 * exists; otherwise it opens a new sub session in the same session. A pause stores the end time
 * and adds the sub session's elapsed length to the stored total.
 */
package analytics.report;

import android.content.Context;
import android.os.SystemClock;

import com.android.billingclient.api.AnalyticsStore;

import java.util.concurrent.Callable;

import analytics.EventHub;

/**
 * Task that has the pause and resume logic of a session
 * */
public final class SessionTask implements Callable {
    public final Context context;
    public final int mode;

    public SessionTask(Context ctx, int mode) {
        this.context = ctx;
        this.mode = mode;
    }

    @Override
    public final Object call() {
        final int mode = this.mode;
        final long now = System.currentTimeMillis();
        final long elapsedRealtime = SystemClock.elapsedRealtime();

        if (1 == mode) {//resume
            long subEnd = AnalyticsStore.getLong("key_sub_session_end_time_2", -1L);
            if (-1 == subEnd) {
                //no recorded end of a sub session
                SessionReport.startNewSession(now, elapsedRealtime);
            } else {
                long pause = SessionReport.pauseElapsed;
                // Uses elapsed realtime when the pause happened in this process, since it ignores
                // wall-clock changes; in a new process pauseElapsed is -1 and the stored
                // wall-clock end time is used.
                long diff = pause != -1 ? elapsedRealtime - pause : now - subEnd;

                // E.g. a 20-minute pause gives 1200000 ms, below 1800000, and the session
                // continues.
                if (Math.abs(diff) > 1800000L) {//paused for more than 30 minutes, start new session
                    SessionReport.startNewSession(now, elapsedRealtime);
                } else {
                    long sessionId = SessionReport.getSessionId();
                    if (-1 == sessionId) {//no stored sessionId
                        SessionReport.startNewSession(now, elapsedRealtime);
                    } else {
                        AnalyticsStore.remove("key_sub_session_end_time_2");
                        // continue sub session
                        SessionReport.pauseElapsed = -1;
                        SessionReport.subSessionStart = elapsedRealtime;
                        long subId = now + 1L;
                        AnalyticsStore.putLong("key_sub_session_id_2", subId);
                        EventHub.queue.add(new SessionReport(1, sessionId, 0, subId, 0));
                    }
                }
            }
        } else {
            long sessionEndTime = now;

            AnalyticsStore.putLong("key_sub_session_end_time_2", sessionEndTime);
            SessionReport.pauseElapsed = elapsedRealtime;
            long sessionId = SessionReport.getSessionId();
            long subId = AnalyticsStore.getLong("key_sub_session_id_2", -1L);

            long start = SessionReport.subSessionStart;
            SessionReport.subSessionStart = -1;

            // A missing stored session or sub session id counts as no valid start.
            if (-1 == sessionId || -1 == subId) {
                start = -1;
            }

            long diff;
            if (-1 == start) {
                diff = 1L;//no valid sub session start
                AnalyticsStore.putLong("key_session_length_2", diff);
                sessionEndTime = now + 1L;
                // Here now is sent as the session id and now + 1 as the sub session id, both with
                // duration 1.
                EventHub.queue.add(new SessionReport(2, now, diff, sessionEndTime, diff));
            } else {
                diff = elapsedRealtime - start;
                // A non-positive length becomes 1, e.g. when the elapsed clock did not advance.
                if (diff <= 0) diff = 1L;

                long totalLength = AnalyticsStore.getLong("key_session_length_2", 0L);
                totalLength += diff;

                AnalyticsStore.putLong("key_session_length_2", totalLength);
                EventHub.queue.add(new SessionReport(2, sessionId, totalLength, subId, diff));
            }
        }

        return null;
    }
}
