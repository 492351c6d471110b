/*
 * Stand-in for Firebase (com.google.firebase:firebase-crashlytics, class FirebaseCrashlytics).
 * Why a stand-in: Firebase needs google-services configuration, Google Play services and its
 * servers, none of which exist on this machine (JVM + Robolectric). Plain local behaviour: nothing
 * is sent anywhere; remote config answers the defaults the app set (or the empty value); the
 * messaging token is a local one.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

/** Records nothing remote: keys, logs and non-fatal exceptions only go to logcat. */
public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) return;
        Log.w(TAG, "non-fatal: " + throwable);
    }

    public void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public void setUserId(String identifier) {
    }

    public void setCustomKey(String key, boolean value) {
    }

    public void setCustomKey(String key, double value) {
    }

    public void setCustomKey(String key, float value) {
    }

    public void setCustomKey(String key, int value) {
    }

    public void setCustomKey(String key, long value) {
    }

    public void setCustomKey(String key, String value) {
    }
}
