/*
 * Reports a launch event at most once per three-hour interval plus a random extra delay, tracked
 * by a per-user record time in AnalyticsStore. isReportImmediately builds recordKey, refuses while
 * that key is pending in reportKeys, and claims it when due. success and failed release it, and
 * success or a history cache saves the current time. InteractReport reuses buildDayKey and
 * saveTime to record a launch it carried.
 */
package analytics.report;

import android.content.Context;
import android.text.format.DateUtils;

import com.android.billingclient.api.AnalyticsStore;
import com.google.gson.JsonObject;

import analytics.AnalyticsConfig;
import analytics.EventHub;
import analytics.HttpConfig;
import app.util.DateHelper;

/**
 * <p>App Launch Report Task</p>
 * */
public final class LaunchReport extends BaseReport {

    /**
     * Extra seconds added to the interval; -1 means not drawn yet, and it is shared by all
     * instances and redrawn after each due report.
     */
    public static int randomDelay = -1;

    // report interval in millis, default 3*60*60*1000 = 3 hours
    public int intervalMillis = 3 * 60 * 60 * 1000;
    public String recordKey;

    public static LaunchReport create() {
        return EventHub.disabled ? null : new LaunchReport();
    }

    public static void clearDayRecord() {
        AnalyticsStore.remove("ANA_RECORD_DAY_TIME_1_" + AnalyticsConfig.INSTANCE.getUserId());
    }

    /**
     * Must run before success, failed or saveTime, since they all use recordKey;
     * isReportImmediately calls it first.
     */
    public final String buildDayKey() {
        recordKey = "ANA_RECORD_DAY_TIME_1_" + AnalyticsConfig.INSTANCE.getUserId();
        return recordKey;
    }

    @Override
    public final com.google.gson.JsonArray getBody(Context context) {
        com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", "launch");
            jsonObject.addProperty("timestamp", HttpConfig.getServerTimeMillis());
            fillMccMnc(context, jsonObject);
            jsonArray.add(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        if (isDeviceIDEmpty(context)) {
            return false;
        }
        String dayKey = buildDayKey();
        if (reportKeys.contains(dayKey)) {//it's pending
            return false;
        } else {
            if (randomDelay < 0) {
                randomDelay = getRandomInt(15 * 60);
            }
            long nowTs = System.currentTimeMillis();
            long lastTime = AnalyticsStore.getLong(dayKey, 0L);
            // Default threshold is 10800000 ms plus randomDelay seconds, e.g. a delay of 300 gives
            // 11100000 ms; a missing record reads as 0 and is always due.
            if (Math.abs(nowTs - lastTime) >= intervalMillis + (long) randomDelay * DateUtils.SECOND_IN_MILLIS) {
                addKey(dayKey);
                randomDelay = getRandomInt(15 * 60);
                return true;
            }
            if (!DateHelper.INSTANCE.isSameDay(nowTs, lastTime)) {//if not the same day,then cache it
                // A new day that is not yet due passes true to setToCache instead of reporting
                // now.
                setToCache(true);
            }
            return false;
        }
    }

    @Override
    public final void success(Context context) {
        removeKey(recordKey);
        saveTime();
    }

    @Override
    public final void failed(Context context, String error) {
        removeKey(recordKey);
    }

    /**
     * save the time of the last launch report
     */
    public final void saveTime() {
        AnalyticsStore.putLong(recordKey, System.currentTimeMillis());
    }

    @Override
    public final void onCached(Context context, boolean isHistory) {
        if (isHistory) {
            saveTime();
        }
    }

    @Override
    public final int getTriggerCount() {
        // With a base count of 3 this returns 7 (twice the base plus one).
        return super.getTriggerCount() * 2 + 1;
    }
}
