/*
 * Stand-in for Firebase (com.google.firebase:firebase-analytics, class FirebaseAnalytics).
 * Why a stand-in: Firebase needs google-services configuration, Google Play services and its
 * servers, none of which exist on this machine (JVM + Robolectric). Plain local behaviour: nothing
 * is sent anywhere; remote config answers the defaults the app set (or the empty value); the
 * messaging token is a local one.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/** Events are recorded nowhere. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }

    public static class Param {
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";

        protected Param() {
        }
    }
}
