/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), class AppEventsLogger.
 * Why a stand-in: the real SDK talks to Facebook's servers and its app, neither reachable on this
 * machine (JVM + Robolectric). Plain local behaviour: log-in hands back the one local account set
 * on this machine (system properties stub.account.email / stub.account.name, default
 * reader@localhost / Reader) so the app's login goes on to its own server; sharing hands the
 * content to an ACTION_SEND chooser; app events are recorded nowhere.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

/** Events go nowhere: there is no Facebook to send them to. */
public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
    }
}
