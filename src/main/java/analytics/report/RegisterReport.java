/*
 * Reports a register event together with an install event until AnalyticsStore holds a register
 * time. The static registerPending flag stops a second request from starting while one is in
 * flight. success stores the time and clears the flag, while failed only clears it, so a later
 * check can try again.
 */
package analytics.report;

import android.content.Context;

import com.android.billingclient.api.AnalyticsStore;
import com.google.gson.JsonObject;

import analytics.HttpConfig;

/**
 * Register report Task
 * */
public final class RegisterReport extends BaseReport {

    public static volatile boolean registerPending;

    public final JsonObject buildInstallData(Context context) {
        JsonObject json = new JsonObject();
        json.addProperty("event", "install");
        long installTime = 0;
        try {
            // firstInstallTime is the package's first install time in epoch millis; if it can't be
            // read the field is sent as 0.
            installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Throwable ignored) {/*cannot read firstInstallTime*/}
        json.addProperty("install_timestamp", installTime);
        json.addProperty("timestamp", HttpConfig.getServerTimeMillis());
        fillMccMnc(context, json);
        return json;
    }

    @Override
    public final com.google.gson.JsonArray getBody(Context context) {
        com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
        // A throw drops everything after it; e.g. a failure while building the install data still
        // returns the register object alone.
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", "register");
            jsonObject.addProperty("register_type", -1);
            jsonObject.addProperty("timestamp", HttpConfig.getServerTimeMillis());
            fillMccMnc(context, jsonObject);
            jsonArray.add(jsonObject);
            jsonArray.add(buildInstallData(context));
        } catch (Throwable ignored) {
        }
        return jsonArray;
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        if (isDeviceIDEmpty(context)) {
            return false;
        }

        // Any non-zero stored time counts as registered.
        boolean notRegistered = AnalyticsStore.getLong("ANA_REGISTER_TIME", 0L) == 0;
        if (notRegistered && !registerPending) {
            registerPending = true;
            return true;
        }
        return false;
    }

    @Override
    public final void success(Context context) {
        registerPending = false;
        AnalyticsStore.putLong("ANA_REGISTER_TIME", System.currentTimeMillis());
    }

    @Override
    public final void failed(Context context, String error) {
        registerPending = false;
    }
}
