/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class ad.data.OptAdInfoInner (ad config bean: one ad source instance).
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.ad.data;

import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optBean.net.AdPlacementData;

/** One ad source instance of a placement's group, as the ad config lists it. */
public class OptAdInfoInner extends OptAdInfo {
    private long instanceId;
    private int adType;
    private int placementAdType;
    private int bidType;
    private double weightEcpm;
    private double reportEcpm;
    private String realCurrency;
    private int realPrecision;
    private AdPlacementData.AdExtraInfo adExtraInfo;

    public long getInstanceId() {
        return instanceId;
    }

    public int getAdType() {
        return adType;
    }

    public int getPlacementAdType() {
        return placementAdType;
    }

    public int getBidType() {
        return bidType;
    }

    public double getWeightEcpm() {
        return weightEcpm;
    }

    public double getReportEcpm() {
        return reportEcpm;
    }

    public String getRealCurrency() {
        return realCurrency;
    }

    public int getRealPrecision() {
        return realPrecision;
    }

    public AdPlacementData.AdExtraInfo getAdExtraInfo() {
        return adExtraInfo;
    }

    /** The network-side instance that actually served (or was asked for) the ad. */
    public static class WrappedInstance {
        private final int adnId;
        private final String instanceId;

        public WrappedInstance(int adnId, String instanceId) {
            this.adnId = adnId;
            this.instanceId = instanceId;
        }

        public int getAdnId() {
            return adnId;
        }

        public String getInstanceId() {
            return instanceId;
        }
    }
}
