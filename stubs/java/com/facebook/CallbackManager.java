/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), interface CallbackManager.
 * Why a stand-in: the real SDK talks to Facebook's servers and its app, neither reachable on this
 * machine (JVM + Robolectric). Plain local behaviour: log-in hands back the one local account set
 * on this machine (system properties stub.account.email / stub.account.name, default
 * reader@localhost / Reader) so the app's login goes on to its own server; sharing hands the
 * content to an ACTION_SEND chooser; app events are recorded nowhere.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new LocalCallbackManager();
        }
    }

    /** Holds the callbacks registered through it, by kind (login, share), for the stand-in SDK. */
    final class LocalCallbackManager implements CallbackManager {
        private final Map<String, FacebookCallback<?>> callbacks = new HashMap<>();

        LocalCallbackManager() {
        }

        public void registerCallback(String kind, FacebookCallback<?> callback) {
            callbacks.put(kind, callback);
        }

        public FacebookCallback<?> getCallback(String kind) {
            return callbacks.get(kind);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }
    }
}
