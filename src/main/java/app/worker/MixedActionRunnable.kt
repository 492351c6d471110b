package app.worker

import android.media.MediaCodec
/* Library internals (AppLovin ExoPlayer, AppsFlyer, ad SDK loader), not rebuilt; left out:
import com.appsflyer.internal.AFd1fSDK
*/
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum
import com.jalvator.ads.optAdApi.bean.OptStatus
/* Library internals (AppLovin ExoPlayer, AppsFlyer, ad SDK loader), not rebuilt; left out:
import app.ads.AdLoadTask
*/

// Runs one of several small deferred actions, chosen by kind.
class MixedActionRunnable(val owner: Any, val kind: Int) : Runnable {
    /**
     * Which cast applies depends entirely on kind; the constructor does not check that owner
     * matches it.
     */
    override fun run() {
        when (kind) {
            0 -> (owner as DbQueryHolder).database.onQuery()
            /* Library internals (AppLovin ExoPlayer, AppsFlyer, ad SDK loader), not rebuilt; left out:
            1 -> com.applovin.exoplayer2.m.a.i_2.a(owner as com.applovin.exoplayer2.m.a.i_2)
            2 -> AFd1fSDK.d(owner as AFd1fSDK)
            */
            3 -> (owner as MediaCodec).start()
            /* Library internals (AppLovin ExoPlayer, AppsFlyer, ad SDK loader), not rebuilt; left out:
            else -> (owner as AdLoadTask).loadListener?.onAdLoadEnd(
                OptStatus.STATUS_FAILED, null,
                OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.run { OptAdError(code, 0, msg) })
            */
        }
    }
}
