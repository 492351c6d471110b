/*
 * Reports an interaction event for the current user at most once per four hours or when the
 * calendar day changes, using the per-user last-success time in AnalyticsStore.
 * isReportImmediately claims a key in the shared reportKeys set, so another instance is refused
 * while one is in flight; success and failed release it. When the day changed, getBody appends a
 * LaunchReport body and success also saves that launch record's time, so the launch check is then
 * not due.
 */
package analytics.report;

import android.content.Context;

import com.android.billingclient.api.AnalyticsStore;
import com.google.gson.JsonObject;

import analytics.AnalyticsConfig;
import analytics.EventHub;
import analytics.HttpConfig;
import app.util.DateHelper;

/**
 * Interact Report Task
 * */
public final class InteractReport extends BaseReport {

    /**
     * Set whenever the device ID check fails; nothing in this class clears it.
     */
    public static volatile boolean deviceIdMissing;
    public String interactKey;
    public LaunchReport launchReport;
    public boolean dayChanged;

    @Override
    public final com.google.gson.JsonArray getBody(Context context) {
        com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", "interact_launch");
            jsonObject.addProperty("timestamp", HttpConfig.getServerTimeMillis());
            fillMccMnc(context, jsonObject);
            jsonArray.add(jsonObject);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        //append the launch event when the day changed
        if (this.dayChanged) {
            try {
                // Created lazily; create returns null when EventHub is disabled, which the null
                // check below skips.
                if (this.launchReport == null) {
                    this.launchReport = LaunchReport.create();
                }
                LaunchReport report = this.launchReport;
                if (report != null) {
                    com.google.gson.JsonArray bodyLaunchArray = report.getBody(context);
                    jsonArray.addAll(bodyLaunchArray);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        if (isDeviceIDEmpty(context)) {
            deviceIdMissing = true;
            return false;
        }
        // If getUserId returns 42 the key is ANA_INTERACT_TIME_L_42, used both as the pending
        // marker and as the AnalyticsStore key of the last success time.
        String key = "ANA_INTERACT_TIME_L_" + AnalyticsConfig.INSTANCE.getUserId();
        if (reportKeys.contains(key)) {//it's pending
            return false;
        } else {
            interactKey = key;
            long nowTs = System.currentTimeMillis();
            // A missing record reads as 0, so the very first check always passes the four-hour
            // test.
            long lastTime = AnalyticsStore.getLong(interactKey, 0L);
            // 4 hours
            if (Math.abs(nowTs - lastTime) >= 14400000L) {
                addKey(interactKey);
                return true;
            }
            //if not the same day,then report;
            if (!DateHelper.INSTANCE.isSameDay(nowTs, lastTime)) {
                // Reached only when less than four hours passed, e.g. 23:00 to 01:00 crosses
                // midnight; only this path sets dayChanged.
                addKey(interactKey);
                this.dayChanged = true;
                return true;
            }
            return false;
        }
    }

    @Override
    public final void success(Context context) {
        // The stored time is the moment of success, so it restarts the four-hour window.
        removeKey(interactKey);
        AnalyticsStore.putLong(interactKey, System.currentTimeMillis());
        //if update day launch, update launch dayKey
        if (this.launchReport != null) {
            this.launchReport.buildDayKey();
            this.launchReport.saveTime();
        }
    }

    public static InteractReport create() {
        return EventHub.disabled ? null : new InteractReport();
    }

    @Override
    public final void failed(Context context, String error) {
        removeKey(interactKey);
    }
}
