/*
 * Stand-in for the AnyThink/TopOn SDK (com.anythink.sdk), class core.api.ATAdInfo.
 * Why a stand-in: the real SDK is served from TopOn's own repository (not reachable here) and
 * needs its ad servers. Plain local behaviour, no network: a load reports a loaded ad on the main
 * looper, show runs the shown/reward/closed callbacks, and the views are plain Android views. The
 * ads carry no price and no network firm (networkFirmId -1).
 */
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

public class ATAdInfo {
    private final String placementId;
    private final String adsourceId;
    private final int networkFirmId;
    private final double ecpm;
    private final Map<String, Object> extInfoMap;

    public ATAdInfo(String placementId, String adsourceId, int networkFirmId, double ecpm, Map<String, Object> extInfoMap) {
        this.placementId = placementId;
        this.adsourceId = adsourceId;
        this.networkFirmId = networkFirmId;
        this.ecpm = ecpm;
        this.extInfoMap = extInfoMap == null ? new HashMap<String, Object>() : new HashMap<>(extInfoMap);
    }

    /** A stand-in ad: no mediated network (-1), no source and no price. */
    public static ATAdInfo local(String placementId) {
        return new ATAdInfo(placementId, "", -1, 0.0, null);
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public Map<String, Object> getExtInfoMap() {
        return extInfoMap;
    }

    @Override
    public String toString() {
        return "{placementId=" + placementId + ", adsourceId=" + adsourceId + ", networkFirmId=" + networkFirmId
                + ", ecpm=" + ecpm + "}";
    }
}
