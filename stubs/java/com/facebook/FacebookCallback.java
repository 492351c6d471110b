/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), interface FacebookCallback.
 * Why a stand-in: the real SDK talks to Facebook's servers and its app, neither reachable on this
 * machine (JVM + Robolectric). Plain local behaviour: log-in hands back the one local account set
 * on this machine (system properties stub.account.email / stub.account.name, default
 * reader@localhost / Reader) so the app's login goes on to its own server; sharing hands the
 * content to an ACTION_SEND chooser; app events are recorded nowhere.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
