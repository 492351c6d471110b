/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class optBean.net.AdPlacementData (ad config bean).
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optBean.net;

import com.jalvator.ads.ad.data.GroupData;

import java.util.List;

/** A placement of the ad config and its rules (one is picked per network type by the app). */
public class AdPlacementData {
    private String placementId;
    private List<AdPlacementRule> rules;

    public String getPlacementId() {
        return placementId;
    }

    public List<AdPlacementRule> getRules() {
        return rules;
    }

    public static class AdPlacementRule {
        private long ruleId;
        private long abtId;
        private List<Integer> networkTypes;
        private PlacementSetting setting;
        private List<GroupData> groups;
        private AdExtraInfo adExtraInfo;

        public long getRuleId() {
            return ruleId;
        }

        public long getAbtId() {
            return abtId;
        }

        /** The network types (as the app numbers them) the rule is for; empty or null for all. */
        public List<Integer> getNetworkTypes() {
            return networkTypes;
        }

        public PlacementSetting getSetting() {
            return setting;
        }

        public List<GroupData> getGroups() {
            return groups;
        }

        public AdExtraInfo getAdExtraInfo() {
            return adExtraInfo == null ? new AdExtraInfo() : adExtraInfo;
        }
    }

    public static class PlacementSetting {
        private int strategyMode;

        public int getStrategyMode() {
            return strategyMode;
        }
    }

    /** Free text the config attaches to a rule or an instance, passed on to reports. */
    public static class AdExtraInfo {
        public String info;
    }
}
