/*
 * Stand-in for the jalvator ad SDK's per-format ad cache nativebanner.NativeBannerAdManager, whose cached ads
 * ad.report.AdEventReporter counts for a should-show report.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * No ads are cached: the SDK's waterfall that fills the cache is not rebuilt (see app.ads.base.BaseManager).
 */
package nativebanner;

import app.ads.base.BaseManager;
import cache.CachedAd;

public final class NativeBannerAdManager extends BaseManager<CachedAd> {
    private static final NativeBannerAdManager INSTANCE = new NativeBannerAdManager();

    public static NativeBannerAdManager getInstance() {
        return INSTANCE;
    }
}
