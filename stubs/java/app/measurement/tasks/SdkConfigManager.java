/*
 * Stand-in for the holder of the jalvator ad SDK's settings that ads.config.AdConfigHolder hands on at
 * start (named app.measurement.tasks.SdkConfigManager in the sources, beside Google measurement's
 * decompiled tasks; it takes the SDK's OptAdSdkConfig).
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * It keeps the settings given.
 */
package app.measurement.tasks;

import com.jalvator.ads.optAdApi.config.OptAdSdkConfig;

public final class SdkConfigManager {
    private static final SdkConfigManager INSTANCE = new SdkConfigManager();

    public OptAdSdkConfig config;

    public static SdkConfigManager getInstance() {
        return INSTANCE;
    }

    public void setConfig(OptAdSdkConfig config) {
        this.config = config;
    }
}
