/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class ad.data.AdnData (ad config bean).
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.ad.data;

import java.util.Map;

/** One ad network's entry in the ad config. */
public class AdnData {
    private int adnId;
    private String sdkKey;
    private Map<String, ConsumptionConfig> consumptionConfig;

    public int getAdnId() {
        return adnId;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public Map<String, ConsumptionConfig> getConsumptionConfig() {
        return consumptionConfig;
    }
}
