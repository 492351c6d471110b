/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class optAdApi.bean.OptAdInfo.
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optAdApi.bean;

/** What the app learns of a loaded or shown ad. */
public class OptAdInfo {
    protected String placementId;
    protected String positionId;
    protected int platformId;
    protected double ecpm;
    protected String mainInfo;

    public OptAdInfo() {
    }

    public OptAdInfo(String placementId, String positionId, int platformId, double ecpm, String mainInfo) {
        this.placementId = placementId;
        this.positionId = positionId;
        this.platformId = platformId;
        this.ecpm = ecpm;
        this.mainInfo = mainInfo;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getMainInfo() {
        return mainInfo;
    }

    @Override
    public String toString() {
        return "OptAdInfo{placementId='" + placementId + "', positionId='" + positionId + "', platformId="
                + platformId + ", ecpm=" + ecpm + "}";
    }
}
