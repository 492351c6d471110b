/*
 * Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), class AppsFlyerLib.
 * Why a stand-in: the real SDK reports installs and events to AppsFlyer's servers, which are not
 * reachable here (JVM + Robolectric, no network). Plain local behaviour: events go nowhere and,
 * with no attribution service, the conversion listener hears onConversionDataFail.
 */
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public abstract class AppsFlyerLib {
    private static AppsFlyerLib instance;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) instance = new LocalAppsFlyerLib();
        return instance;
    }

    public abstract AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context);

    public abstract void start(Context context);

    public abstract void logEvent(Context context, String eventName, Map<String, Object> eventValues);

    public abstract void setCustomerUserId(String id);

    public abstract void setDebugLog(boolean shouldEnable);

    private static final class LocalAppsFlyerLib extends AppsFlyerLib {
        private AppsFlyerConversionListener listener;
        private boolean started;

        @Override
        public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
            this.listener = conversionListener;
            return this;
        }

        @Override
        public void start(Context context) {
            if (started) return;
            started = true;
            final AppsFlyerConversionListener l = listener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (l != null) l.onConversionDataFail("No attribution service on this device.");
                }
            });
        }

        @Override
        public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        }

        @Override
        public void setCustomerUserId(String id) {
        }

        @Override
        public void setDebugLog(boolean shouldEnable) {
        }
    }
}
