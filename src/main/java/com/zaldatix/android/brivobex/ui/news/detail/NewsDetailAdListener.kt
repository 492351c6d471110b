/*
 * Ad callbacks for the news detail screen: showing an ad sets the fragment's pending action to 4,
 * and closing it without a click opens the hot news dialog for the given news. The boolean ref is
 * shared with the caller as a once-only guard.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import adhelper.AdEventListener
import androidx.viewbinding.ViewBinding
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.zaldatix.android.brivobex.model.News
import kotlin.jvm.internal.Ref
import app.news.detail.NewsDetailNavigator

class NewsDetailAdListener(
    private val state: Ref.BooleanRef, private val fragment: BaseNewsContentFragment<*>, private val news: News,
) : AdEventListener {

    override fun onAdShow(adType: Int, price: Double) {
        fragment.pendingAction = 4
    }

    override fun onAdClick(adType: Int, price: Double) {
    }

    override fun onAdPrepare() = Unit
    override fun onAdReward(ad: OptAdInfo?, adType: Int) = Unit
    override fun onAdClosed(isClicked: Boolean) {
        // After the first close sets the shared ref to true, later closes through this or any
        // listener holding the same ref do nothing; a clicked close only marks the ref.
        if (state.element.not()) {
            if (isClicked.not()) {
                NewsDetailNavigator.openHotNewsDialog(fragment.requireActivity(), news)
            }
            state.element = true
        }
    }
}
