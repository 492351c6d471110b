/*
 * Requests a Link_Recommend interstitial through AdHelper. Each call gets a fresh RewardState, so
 * its NewsLinkAdListener acts on at most one close.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import adhelper.AdHelper
import xn.RewardState

class NewsLinkRecommendAdLoader(
    private val activity: NewsLinkActivity
) : Function0<Unit> {
    override fun invoke() {
        val reward = RewardState()
        AdHelper.showInterstitialIfAllowed(
            activity,
            "Link_Recommend",
            NewsLinkAdListener(reward, activity)
        )
    }
}
