/*
 * Stand-in for the jalvator ad SDK's request-spacing rule of an ad instance (named
 * ads.frequency.InstanceRequestHelper in the sources), asked by AdTryLayerHelper: true = the
 * instance may be requested now.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * The SDK's request records are not rebuilt: every instance may be requested.
 */
package ads.frequency;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public final class InstanceRequestHelper {
    public static boolean isInstanceRequested(Context context, OptAdInfoInner adInfo) {
        return true;
    }
}
