package dq;

import androidx.annotation.Nullable;

import com.jalvator.ads.adapter.topon.ToponPlatform;

import adcore.AdPlatform;

/**
 * Builds the ad platform for a platform id of the ad config with its SDK key. Only TopOn (26) has a
 * platform here; any other id gives null, and callers skip it.
 */
public final class AdPlatformFactory {
    private AdPlatformFactory() {
    }

    @Nullable
    public static AdPlatform create(int platformId, String sdkKey) {
        if (platformId == 26) {
            return new ToponPlatform(sdkKey);
        }
        return null;
    }

    @Nullable
    public static AdPlatform createPlatform(int platformId, String sdkKey) {
        return create(platformId, sdkKey);
    }
}
