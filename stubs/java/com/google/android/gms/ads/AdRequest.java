/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), class AdRequest.
 * Why a stand-in: the real SDK needs Google Play services and the ad network, which this machine
 * (JVM + Robolectric, no network) does not have. Plain local behaviour, no network: a load reports
 * a loaded ad on the main looper; show runs the full-screen callbacks.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Bundle networkExtras;

    protected AdRequest(Builder builder) {
        this.networkExtras = new Bundle(builder.networkExtras);
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.getBundle(adapterClass.getName());
    }

    public static class Builder {
        private final Bundle networkExtras = new Bundle();

        public Builder() {
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.putBundle(adapterClass.getName(), networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
