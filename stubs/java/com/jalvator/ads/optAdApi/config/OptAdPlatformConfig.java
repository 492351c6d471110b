/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class optAdApi.config.OptAdPlatformConfig.
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optAdApi.config;

import android.util.SparseArray;

import java.lang.reflect.Method;

/**
 * The ad platforms the SDK runs, by platform id. A platform is the app's own type (its copy of the
 * SDK's AdPlatform); its id is read through its public getAdPlatformId(), so this class needs no
 * app class.
 */
public class OptAdPlatformConfig {
    private final SparseArray<Object> adPlatforms = new SparseArray<>();

    public OptAdPlatformConfig() {
    }

    public SparseArray<Object> getAdPlatforms() {
        return adPlatforms;
    }

    public void addAdPlatform(Object platform) {
        if (platform == null) return;
        adPlatforms.put(platformId(platform), platform);
    }

    public void removeAdPlatform(int adPlatformId) {
        adPlatforms.remove(adPlatformId);
    }

    private static int platformId(Object platform) {
        try {
            Method m = platform.getClass().getMethod("getAdPlatformId");
            return ((Number) m.invoke(platform)).intValue();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("An ad platform needs a public int getAdPlatformId(): " + platform, e);
        }
    }

    public static class Builder {
        private final OptAdPlatformConfig config = new OptAdPlatformConfig();

        public Builder addAdPlatform(Object platform) {
            config.addAdPlatform(platform);
            return this;
        }

        public OptAdPlatformConfig build() {
            return config;
        }
    }
}
