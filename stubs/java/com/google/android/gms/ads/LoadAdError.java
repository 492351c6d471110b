/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), class LoadAdError.
 * Why a stand-in: the real SDK needs Google Play services and the ad network, which this machine
 * (JVM + Robolectric, no network) does not have. Plain local behaviour, no network: a load reports
 * a loaded ad on the main looper; show runs the full-screen callbacks.
 */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
