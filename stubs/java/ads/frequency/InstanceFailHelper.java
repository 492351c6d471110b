/*
 * Stand-in for the jalvator ad SDK's rule that holds back an ad instance after its recent failures
 * (named ads.frequency.InstanceFailHelper in the sources), asked by AdTryLayerHelper.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * The SDK's failure records are not rebuilt: no instance is held back.
 */
package ads.frequency;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public final class InstanceFailHelper {
    public static boolean isInstanceFailed(Context context, OptAdInfoInner adInfo) {
        return false;
    }
}
