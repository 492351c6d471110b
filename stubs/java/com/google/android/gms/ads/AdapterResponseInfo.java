/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), class AdapterResponseInfo.
 * Why a stand-in: the real SDK needs Google Play services and the ad network, which this machine
 * (JVM + Robolectric, no network) does not have. Plain local behaviour, no network: a load reports
 * a loaded ad on the main looper; show runs the full-screen callbacks.
 */
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adapterClassName;
    private final String adSourceName;
    private final String adSourceId;
    private final String adSourceInstanceName;
    private final String adSourceInstanceId;

    public AdapterResponseInfo(String adapterClassName, String adSourceName, String adSourceId,
            String adSourceInstanceName, String adSourceInstanceId) {
        this.adapterClassName = adapterClassName;
        this.adSourceName = adSourceName;
        this.adSourceId = adSourceId;
        this.adSourceInstanceName = adSourceInstanceName;
        this.adSourceInstanceId = adSourceInstanceId;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getAdSourceInstanceName() {
        return adSourceInstanceName;
    }

    public String getAdSourceInstanceId() {
        return adSourceInstanceId;
    }
}
