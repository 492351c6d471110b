/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class ad.data.GlobalConfig (ad config bean).
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.ad.data;

import java.util.List;
import java.util.Map;

public class GlobalConfig {
    private List<String> blockEvents;
    private Map<String, ConsumptionConfig> consumptionConfig;
    private List<Integer> testModeAdnId;
    private boolean disableAutoLoadInBackground;

    public List<String> getBlockEvents() {
        return blockEvents;
    }

    public Map<String, ConsumptionConfig> getConsumptionConfig() {
        return consumptionConfig;
    }

    public List<Integer> getTestModeAdnId() {
        return testModeAdnId;
    }

    public boolean isDisableAutoLoadInBackground() {
        return disableAutoLoadInBackground;
    }
}
