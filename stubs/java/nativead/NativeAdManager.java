/*
 * Stand-in for the jalvator ad SDK's per-format ad cache nativead.NativeAdManager, whose cached ads
 * ad.report.AdEventReporter counts for a should-show report.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * No ads are cached: the SDK's waterfall that fills the cache is not rebuilt (see app.ads.base.BaseManager).
 */
package nativead;

import app.ads.base.BaseManager;
import cache.CachedAd;

public final class NativeAdManager extends BaseManager<CachedAd> {
    private static final NativeAdManager INSTANCE = new NativeAdManager();

    public static NativeAdManager getInstance() {
        return INSTANCE;
    }
}
