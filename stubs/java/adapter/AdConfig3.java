/*
 * Stand-in for the jalvator ad SDK's native banner unit config (named adapter.AdConfig3 in the
 * sources), which app.ads.meta.MetaAdProvider hands to its native banner adapter.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * A plain ad unit config (the app's adapter.AdConfig2), so the adapter base can keep it.
 */
package adapter;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public class AdConfig3 extends AdConfig2 {
    public AdConfig3(OptAdInfoInner adInfo) {
        super(adInfo);
    }
}
