/*
 * Builds session events and starts new sessions. A session id is a wall-clock time kept in
 * AnalyticsStore, and a sub session id is that time or a resume time plus one. startNewSession
 * resets the stored length and end time, sets the static elapsed-time markers SessionTask reads,
 * and queues a type 1 event. getBody prefixes the numeric ids with a uid created once and kept in
 * AnalyticsStore.
 */
package analytics.report;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AnalyticsStore;
import com.google.gson.JsonObject;

import java.util.UUID;

import analytics.EventHub;
import analytics.HttpConfig;
import app.device.DeviceInfo;
import codec.TextCodec;
import analytics.BaseEvent;
import app.util.DateHelper;

/**
 * Session report Task
 * */
public final class SessionReport extends BaseEvent {

    public static final int defaultType = 0;
    /**
     * Elapsed-realtime start of the running sub session; -1 means none is running.
     */
    public static volatile long subSessionStart = -1L;
    /**
     * Elapsed realtime of the last pause; -1 means no pause is recorded in this process.
     */
    public static volatile long pauseElapsed = -1L;

    public final int type;
    public final long sessionId;
    public final long sessionDuration;

    public final long subSessionId;
    public final long subSessionDuration;
    public final long timestamp;

    public SessionReport(int type,
                         long sessionId, long sessionDuration,
                         long subSessionId, long subSessionDuration) {
        this.type = type;
        this.sessionId = sessionId;
        this.sessionDuration = sessionDuration;

        this.subSessionId = subSessionId;
        this.subSessionDuration = subSessionDuration;
        // Taken at construction, so it reflects when the event was queued, not when it is sent.
        this.timestamp = HttpConfig.getServerTimeMillis();
    }

    public static void startNewSession(long systemTimeMillis, long elapsedRealtime) {
        AnalyticsStore.remove("key_session_length_2");
        AnalyticsStore.putLong("key_session_id_2", systemTimeMillis);
        AnalyticsStore.remove("key_sub_session_end_time_2");
        pauseElapsed = -1L;
        subSessionStart = elapsedRealtime;

        // E.g. a session id of 5000 gives sub session id 5001, so the two ids differ.
        long subId = systemTimeMillis + 1L;
        AnalyticsStore.putLong("key_sub_session_id_2", subId);
        EventHub.queue.add(new SessionReport(1, systemTimeMillis, 0L, subId, 0L));
    }

    @Override
    public final com.google.gson.JsonArray getBody(Context context) {
        com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
        try {
            String sessionUid = AnalyticsStore.getString("key_session_uid", null);
            if (TextUtils.isEmpty(sessionUid)) {
                String uid = DeviceInfo.INSTANCE.getDeviceId(context);
                // Without a device ID the uid is the random UUID alone; otherwise it is the device
                // ID, an underscore and the UUID, encoded once and reused.
                String uuid = UUID.randomUUID().toString();
                if (!TextUtils.isEmpty(uid)) {
                    uid = uid + "_" + uuid;
                } else {
                    uid = uuid;
                }

                sessionUid = TextCodec.encode(uid);
                AnalyticsStore.putString("key_session_uid", sessionUid);
            }

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", "session");
            jsonObject.addProperty("type", type);

            // Durations of zero or less are left out, so type 1 start events carry no duration
            // fields.
            if (sessionDuration > 0) {
                jsonObject.addProperty("session_duration", sessionDuration);
            }

            jsonObject.addProperty("session_id", sessionUid + "_" + sessionId + "_n2");

            if (subSessionDuration > 0) {
                jsonObject.addProperty("sub_session_duration", subSessionDuration);
            }

            jsonObject.addProperty("sub_session_id", sessionUid + "_" + subSessionId + "_n2");
            jsonObject.addProperty("timestamp", timestamp);
            jsonArray.add(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    public static long getSessionId() {
        return AnalyticsStore.getLong("key_session_id_2", -1L);
    }
}
