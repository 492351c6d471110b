/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class optBean.net.AdConfigReq (ad config request).
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optBean.net;

import java.util.List;
import java.util.Map;

/** What the app tells the ad server when it asks for the ad config. */
public class AdConfigReq {
    private Dimensions dimensions;
    private List<String> tags;

    public void setDimensions(Dimensions dimensions) {
        this.dimensions = dimensions;
    }

    public Dimensions getDimensions() {
        return dimensions;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getTags() {
        return tags;
    }

    public static class Dimensions {
        private Map<String, String> customs;
        private int network;
        private int installInterval;
        private int lmt;
        private String channel;
        private String subChannel;
        private int businessLevel;
        private double businessConsumeAmount;

        public void setCustoms(Map<String, String> customs) {
            this.customs = customs;
        }

        public void setNetwork(int network) {
            this.network = network;
        }

        public void setInstallInterval(int installInterval) {
            this.installInterval = installInterval;
        }

        public void setLmt(int lmt) {
            this.lmt = lmt;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setSubChannel(String subChannel) {
            this.subChannel = subChannel;
        }

        public void setBusinessLevel(int businessLevel) {
            this.businessLevel = businessLevel;
        }

        public void setBusinessConsumeAmount(double businessConsumeAmount) {
            this.businessConsumeAmount = businessConsumeAmount;
        }
    }
}
