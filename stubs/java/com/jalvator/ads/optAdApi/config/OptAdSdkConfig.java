/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class optAdApi.config.OptAdSdkConfig.
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optAdApi.config;

import com.jalvator.ads.optAdApi.helper.IdCallback;

import java.util.List;
import java.util.Map;

/** How the app sets the SDK up: built once with the Builder and handed to the SDK's init. */
public class OptAdSdkConfig {
    private String adUrl;
    private String adEventUrl;
    private int appIconId;
    private String appName;
    private boolean debug;
    private boolean enableLog;
    private boolean mute;
    private boolean loadHourlyControl;
    private IdCallback idCallback;
    private String localConfig;
    private Map<String, String> customDimensions;
    private List<String> tags;
    private String channel;
    private String subChannel;
    private String language;
    private String mediaSource;
    private String campaign;
    private int businessLevel;
    private double businessConsumeAmount;
    private int metaClickLimitCount;
    private int admobClickLimitCount;

    private OptAdSdkConfig() {
    }

    public String getAdUrl() { return adUrl; }
    public String getAdEventUrl() { return adEventUrl; }
    public int getAppIconId() { return appIconId; }
    public String getAppName() { return appName; }
    public boolean isDebug() { return debug; }
    public void setDebug(boolean debug) { this.debug = debug; }
    public boolean isEnableLog() { return enableLog; }
    public void setEnableLog(boolean enableLog) { this.enableLog = enableLog; }
    public boolean isMute() { return mute; }
    public boolean isLoadHourlyControl() { return loadHourlyControl; }
    public IdCallback getIdCallback() { return idCallback; }
    public String getLocalConfig() { return localConfig; }
    public Map<String, String> getCustomDimensions() { return customDimensions; }
    public List<String> getTags() { return tags; }
    public String getChannel() { return channel; }
    public String getSubChannel() { return subChannel; }
    public String getLanguage() { return language; }
    public String getMediaSource() { return mediaSource; }
    public String getCampaign() { return campaign; }
    public int getBusinessLevel() { return businessLevel; }
    public double getBusinessConsumeAmount() { return businessConsumeAmount; }
    public int getMetaClickLimitCount() { return metaClickLimitCount; }
    public int getAdmobClickLimitCount() { return admobClickLimitCount; }

    public static class Builder {
        private final OptAdSdkConfig c = new OptAdSdkConfig();

        public Builder setAdUrl(String v) { c.adUrl = v; return this; }
        public Builder setAdEventUrl(String v) { c.adEventUrl = v; return this; }
        public Builder setAppIconId(int v) { c.appIconId = v; return this; }
        public Builder setAppName(String v) { c.appName = v; return this; }
        public Builder setDebug(boolean v) { c.debug = v; return this; }
        public Builder setEnableLog(boolean v) { c.enableLog = v; return this; }
        public Builder setMute(boolean v) { c.mute = v; return this; }
        public Builder setLoadHourlyControl(boolean v) { c.loadHourlyControl = v; return this; }
        public Builder setIdCallback(IdCallback v) { c.idCallback = v; return this; }
        public Builder setLocalConfig(String v) { c.localConfig = v; return this; }
        public Builder setCustomDimensions(Map<String, String> v) { c.customDimensions = v; return this; }
        public Builder setTags(List<String> v) { c.tags = v; return this; }
        public Builder setChannel(String v) { c.channel = v; return this; }
        public Builder setSubChannel(String v) { c.subChannel = v; return this; }
        public Builder setLanguage(String v) { c.language = v; return this; }
        public Builder setMediaSource(String v) { c.mediaSource = v; return this; }
        public Builder setCampaign(String v) { c.campaign = v; return this; }
        public Builder setBusinessLevel(int v) { c.businessLevel = v; return this; }
        public Builder setBusinessConsumeAmount(double v) { c.businessConsumeAmount = v; return this; }
        public Builder setMetaClickLimitCount(int v) { c.metaClickLimitCount = v; return this; }
        public Builder setAdmobClickLimitCount(int v) { c.admobClickLimitCount = v; return this; }

        public OptAdSdkConfig build() {
            return c;
        }
    }
}
