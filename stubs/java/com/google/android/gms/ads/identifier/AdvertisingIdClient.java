/*
 * Stand-in for com.google.android.gms.ads.identifier.AdvertisingIdClient
 * (com.google.android.gms:play-services-ads-identifier).
 * Why a stand-in: the real client binds to the Google Play services advertising-id service, which
 * does not exist on this machine (JVM + Robolectric). It answers as a device whose user opted out
 * of ad personalisation: the all-zero id with limit-ad-tracking set.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        return new Info("00000000-0000-0000-0000-000000000000", true);
    }

    public static final class Info {
        private final String advertisingId;
        private final boolean limitAdTrackingEnabled;

        public Info(String advertisingId, boolean limitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return advertisingId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
