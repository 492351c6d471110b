/*
 * Stand-in for the jalvator ad SDK's ad cache manager base (named app.ads.base.BaseManager in the
 * sources), which app.ads.manager.AdManager and the per-format managers (banner.BannerAdManager, ...)
 * extend with the ad type they cache.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Nothing fills the cache (the SDK's waterfall is not rebuilt): no ad is ever available.
 */
package app.ads.base;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseManager<T> {
    /** Drops expired ads from the cache. */
    public void refresh() {
    }

    /** The cached ads ready for the placement, best first. */
    public List<T> getAvailableAds(String placementId) {
        return new ArrayList<>();
    }

    /** Empties the cache. */
    public void reset() {
    }
}
