/*
 * Ad callbacks for a link in an article: showing an ad sets the fragment's pending action to 2,
 * and closing it without a click opens the fragment's linked news URL. A boolean ref makes the
 * close handling run at most once.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import xn.RewardState
import adhelper.AdEventListener
import androidx.viewbinding.ViewBinding
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref

class NewsLinkAdListener2(
    private val state: Ref.BooleanRef, private val fragment: BaseNewsContentFragment<*>,
) : AdEventListener {

    /** For a tapped link in the article body: reward is the fresh state of that tap. */
    constructor(reward: RewardState, fragment: BaseNewsContentFragment<*>) :
        this(Ref.BooleanRef().apply { element = reward.handled }, fragment)

    override fun onAdShow(adType: Int, price: Double) {
        fragment.pendingAction = 2
    }

    override fun onAdClick(adType: Int, price: Double) {
    }

    override fun onAdPrepare() = Unit
    override fun onAdReward(ad: OptAdInfo?, adType: Int) = Unit
    /**
     * Like the detail listener, only the first close acts; a clicked close just sets the guard to
     * true.
     */
    override fun onAdClosed(isClicked: Boolean) {
        if (state.element.not()) {
            if (isClicked.not()) {
                // Nothing opens when the fragment is detached or has no linked news, yet the guard
                // is still set, so a later close cannot retry.
                fragment.activity?.let {
                    fragment.linkNews?.let { news ->
                        NewsLinkActivity.launch(it, news.linkUrl)
                    }
                }
            }
            state.element = true
        }
    }
}
