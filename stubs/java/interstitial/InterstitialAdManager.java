/*
 * Stand-in for the jalvator ad SDK's per-format ad cache interstitial.InterstitialAdManager, whose cached ads
 * ad.report.AdEventReporter counts for a should-show report.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * No ads are cached: the SDK's waterfall that fills the cache is not rebuilt (see app.ads.base.BaseManager).
 */
package interstitial;

import app.ads.base.BaseManager;
import cache.CachedAd;

public final class InterstitialAdManager extends BaseManager<CachedAd> {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }
}
