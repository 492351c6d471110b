/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class optAdApi.OptAdSdk.
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optAdApi;

import android.app.Activity;
import android.content.Context;

import com.jalvator.ads.optAdApi.config.OptAdSdkConfig;

import java.lang.ref.WeakReference;

public class OptAdSdk {
    private static volatile boolean initialized;
    private static volatile OptAdSdkConfig config;
    private static WeakReference<Activity> baseActivity = new WeakReference<>(null);

    /** True once init has run. */
    public static boolean isInitialize() {
        return initialized;
    }

    /** Keeps the app's SDK configuration; there is no ad network to set up here. */
    public static void init(Context context, OptAdSdkConfig sdkConfig) {
        config = sdkConfig;
        initialized = true;
    }

    public static OptAdSdkConfig getConfig() {
        return config;
    }

    /** The register event goes to the SDK's report server, which is not here: nothing is sent. */
    public static void reportRegister(Context context) {
    }

    public static void setBaseActivity(Activity activity) {
        baseActivity = new WeakReference<>(activity);
    }
}
