package registry;

import android.app.Application;

import com.jalvator.ads.optAdApi.config.OptAdPlatformConfig;

import adcore.AdPlatform;

/**
 * The ad platforms in use, held in the platform config that the ad init hands over (and that the
 * rule manager adds platforms to), looked up by platform id.
 */
public final class PlatformRegistry {
    private static final PlatformRegistry INSTANCE = new PlatformRegistry();
    public OptAdPlatformConfig platformConfig;
    public Application application;

    public static PlatformRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application, OptAdPlatformConfig platformConfig) {
        this.application = application;
        this.platformConfig = platformConfig;
    }

    /** Null when no platform of this id is registered. */
    public synchronized AdPlatform getPlatform(int platformId) {
        if (platformConfig == null || platformConfig.getAdPlatforms() == null) {
            return null;
        }
        Object platform = platformConfig.getAdPlatforms().get(platformId);
        return platform instanceof AdPlatform ? (AdPlatform) platform : null;
    }

    public AdPlatform getAdPlatform(int platformId) {
        return getPlatform(platformId);
    }
}
