/*
 * Ad listener that ignores every callback except close. On the first close, it opens the hot-news
 * dialog for the news held by the activity's menu dialog.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import adhelper.AdEventListener
import app.news.detail.NewsDetailNavigator
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import xn.RewardState

class NewsLinkAdListener(
    private val dismissedFlag: RewardState,
    private val activity: NewsLinkActivity
) : AdEventListener {
    override fun onAdPrepare() {
    }

    override fun onAdShow(adPageAlias: Int, eCPMValue: Double) {
    }

    override fun onAdClick(adPageAlias: Int, eCPMValue: Double) {
    }

    override fun onAdReward(info: OptAdInfo?, adPageAlias: Int) {
    }

    override fun onAdClosed(clickClose: Boolean) {
        // The shared RewardState makes this run once; later closes see dismissed as true and
        // return.
        if (!dismissedFlag.dismissed) {
            val dialog = activity.menuDialog
            if (dialog != null && !dialog.getActivity().isFinishing) {
                try {
                    val mNews = dialog.news
                    if (mNews != null) {
                        NewsDetailNavigator.openHotNewsDialog(dialog.getActivity(), mNews)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // This is set even when the dialog was missing, finishing or threw, so later closes
            // never retry.
            dismissedFlag.dismissed = true
        }
    }
}
