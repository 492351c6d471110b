/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class optAdApi.config.OptAdLocalDebugConfig (read from local_debug_config.json).
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optAdApi.config;

import java.util.ArrayList;
import java.util.List;

public class OptAdLocalDebugConfig {
    private boolean debug;
    private boolean enableLog;
    private List<ItemConfig> itemConfigs;

    public boolean isDebug() {
        return debug;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public List<ItemConfig> getItemConfigs() {
        return itemConfigs == null ? new ArrayList<ItemConfig>() : itemConfigs;
    }

    public static class ItemConfig {
        private int adPlatformId;
        private boolean enable = true;

        public int getAdPlatformId() {
            return adPlatformId;
        }

        public boolean isEnable() {
            return enable;
        }
    }
}
