package sg;

import android.app.Application;

import androidx.annotation.Nullable;

import adcore.AdPlatform;
import registry.PlatformRegistry;

/**
 * The SDK starter of each ad platform id. TopOn (26) is the only network here; its SDK (a local
 * stand-in) needs no setup, so starting it marks the registered platform as initialised. Other ids
 * have none.
 */
public final class AdAdapterRegistry {
    private static final AdNetworkAdapter TOPON = new AdNetworkAdapter() {
        @Override
        public void initialize(Application application) {
            AdPlatform platform = PlatformRegistry.getInstance().getPlatform(26);
            if (platform != null) {
                platform.initSucceed = true;
            }
        }
    };

    private AdAdapterRegistry() {
    }

    @Nullable
    public static AdNetworkAdapter getAdapter(int platformId) {
        return platformId == 26 ? TOPON : null;
    }
}
