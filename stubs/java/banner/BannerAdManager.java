/*
 * Stand-in for the jalvator ad SDK's per-format ad cache banner.BannerAdManager, whose cached ads
 * ad.report.AdEventReporter counts for a should-show report.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * No ads are cached: the SDK's waterfall that fills the cache is not rebuilt (see app.ads.base.BaseManager).
 */
package banner;

import app.ads.base.BaseManager;
import cache.CachedAd;

public final class BannerAdManager extends BaseManager<CachedAd> {
    private static final BannerAdManager INSTANCE = new BannerAdManager();

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }
}
