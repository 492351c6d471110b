/*
 * Stand-in for the jalvator ad SDK's cached ad (named cache.CachedAd in the sources), an entry of the
 * per-format ad caches; ad.report.AdEventReporter reads the ad info of the first one.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 */
package cache;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public class CachedAd {
    public OptAdInfoInner adInfo;
}
