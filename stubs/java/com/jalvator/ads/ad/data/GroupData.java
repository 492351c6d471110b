/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class ad.data.GroupData (ad config bean).
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.ad.data;

import java.util.List;

/** A group of a placement rule: its ad source instances, best first, and its try-layer setting. */
public class GroupData {
    private List<OptAdInfoInner> adList;
    private AdGroupSetting adGroupSetting;

    public List<OptAdInfoInner> getAdList() {
        return adList;
    }

    public AdGroupSetting getAdGroupSetting() {
        return adGroupSetting;
    }

    public static class AdGroupSetting {
        private int tryLayerEnable;
        private List<Integer> tryLayerIndices;
        private int requestThreshold;
        private int promoteThreshold;
        private int demoteThreshold;

        public int getTryLayerEnable() {
            return tryLayerEnable;
        }

        public List<Integer> getTryLayerIndices() {
            return tryLayerIndices;
        }

        public int getRequestThreshold() {
            return requestThreshold;
        }

        public int getPromoteThreshold() {
            return promoteThreshold;
        }

        public int getDemoteThreshold() {
            return demoteThreshold;
        }
    }
}
