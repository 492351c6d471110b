/*
 * Handles ad lifecycle events for a news content fragment. Showing an ad resets the fragment's
 * pendingAction to 0. The first close opens the news link unless the ad was rewarded, and the
 * shared boolean ref makes every later close do nothing.
 */
package app.news.detail

import adhelper.AdEventListener
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment
import kotlin.jvm.internal.Ref

class AdStateListener(
    private val state: Ref.BooleanRef,
    private val uiContext: BaseNewsContentFragment<*>
) : AdEventListener {

    override fun onAdPrepare() {
    }

    override fun onAdShow(sdkPlatform: Int, costPrice: Double) {
        uiContext.pendingAction = 0
    }

    override fun onAdClick(sdkPlatform: Int, costPrice: Double) {
    }

    override fun onAdReward(ad: OptAdInfo, level: Int) {
    }

    override fun onAdClosed(rewarded: Boolean) {
        // Handle the close only once
        if (!state.element) {
            // A rewarded close skips the link but still sets the flag below, so no later close
            // opens it either.
            if (!rewarded) uiContext.news?.let { uiContext.openNewsLink(it, false) }
            state.element = true
        }
    }
}
