/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class optBean.net.AdConfigRsp (ad config response).
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optBean.net;

import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.GlobalConfig;

import java.util.List;
import java.util.Map;

/** The ad server's answer to a config request (code 0 is success). */
public class AdConfigRsp {
    private int code;
    private String msg;
    private AdConfigData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public AdConfigData getAdConfigData() {
        return data;
    }

    public static class AdConfigData {
        private int version;
        private List<AdPlacementData> placements;
        private List<AdnData> adns;
        private GlobalConfig globalConfig;

        public int getVersion() {
            return version;
        }

        public List<AdPlacementData> getPlacements() {
            return placements;
        }

        public List<AdnData> getAdns() {
            return adns;
        }

        public GlobalConfig getGlobalConfig() {
            return globalConfig;
        }

        private Map<Integer, Boolean> adnSwitch;
        private List<Integer> eventLevels;
        private List<Double> revenueThresholds;

        /** The networks switched on, by adn id. */
        public Map<Integer, Boolean> getAdnSwitch() {
            return adnSwitch;
        }

        /** The event levels the app reports. */
        public List<Integer> getEventLevels() {
            return eventLevels;
        }

        /** Ad revenue totals of the top-x levels, highest first. */
        public List<Double> getRevenueThresholds() {
            return revenueThresholds;
        }
    }
}
