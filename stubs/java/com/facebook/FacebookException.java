/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), class FacebookException.
 * Why a stand-in: the real SDK talks to Facebook's servers and its app, neither reachable on this
 * machine (JVM + Robolectric). Plain local behaviour: log-in hands back the one local account set
 * on this machine (system properties stub.account.email / stub.account.name, default
 * reader@localhost / Reader) so the app's login goes on to its own server; sharing hands the
 * content to an ACTION_SEND chooser; app events are recorded nowhere.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public FacebookException(Throwable throwable) {
        super(throwable);
    }
}
