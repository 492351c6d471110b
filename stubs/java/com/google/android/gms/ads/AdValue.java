/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), class AdValue.
 * Why a stand-in: the real SDK needs Google Play services and the ad network, which this machine
 * (JVM + Robolectric, no network) does not have. Plain local behaviour, no network: a load reports
 * a loaded ad on the main looper; show runs the full-screen callbacks.
 */
package com.google.android.gms.ads;

public final class AdValue {
    public interface PrecisionType {
        int UNKNOWN = 0;
        int ESTIMATED = 1;
        int PUBLISHER_PROVIDED = 2;
        int PRECISE = 3;
    }

    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
