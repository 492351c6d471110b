/*
 * Stand-in for the jalvator ad SDK's show-frequency rule of an ad instance (named
 * ads.frequency.AdUtils in the sources), asked by AdTryLayerHelper.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * The SDK's show records are not rebuilt: no instance is limited.
 */
package ads.frequency;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public final class AdUtils {
    private static final AdUtils INSTANCE = new AdUtils();

    public static AdUtils getInstance() {
        return INSTANCE;
    }

    public boolean isShowFrequencyLimited(OptAdInfoInner adInfo) {
        return false;
    }
}
