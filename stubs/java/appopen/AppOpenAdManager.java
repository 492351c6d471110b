/*
 * Stand-in for the jalvator ad SDK's per-format ad cache appopen.AppOpenAdManager, whose cached ads
 * ad.report.AdEventReporter counts for a should-show report.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * No ads are cached: the SDK's waterfall that fills the cache is not rebuilt (see app.ads.base.BaseManager).
 */
package appopen;

import app.ads.base.BaseManager;
import cache.CachedAd;

public final class AppOpenAdManager extends BaseManager<CachedAd> {
    private static final AppOpenAdManager INSTANCE = new AppOpenAdManager();

    public static AppOpenAdManager getInstance() {
        return INSTANCE;
    }
}
