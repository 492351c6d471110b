/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class admanager.log.AdLog.
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.admanager.log;

import android.util.Log;

/** The SDK's log: to logcat, from the level set on (none until setLoggingLevel). */
public class AdLog {
    public enum LOG_LEVEL {
        verbose, debug, info, warn, error, none
    }

    private static volatile LOG_LEVEL level = LOG_LEVEL.none;

    public static void setLoggingLevel(LOG_LEVEL newLevel) {
        level = newLevel == null ? LOG_LEVEL.none : newLevel;
    }

    public static void d(String tag, String message) {
        if (level.ordinal() <= LOG_LEVEL.debug.ordinal()) Log.d("AdLog-" + tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        if (level.ordinal() <= LOG_LEVEL.error.ordinal()) Log.e("AdLog-" + tag, String.valueOf(message));
    }
}
