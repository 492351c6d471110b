/*
 * Event listener for the last-picture ad where only onAdShow acts, setting the viewer's
 * lastPictureAdShown so the viewer stops trying to show that ad again.
 */
package com.zaldatix.android.brivobex.ui.news.detail.image

import adhelper.AdEventListener
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class LastPictureAdListener(private val context: ImageViewerActivity) : AdEventListener {

    override fun onAdPrepare() {
    }

    override fun onAdShow(adNo: Int, ecpm: Double) {
        context.lastPictureAdShown = true
    }

    override fun onAdClick(adNo: Int, ecpm: Double) {
    }

    override fun onAdReward(info: OptAdInfo, adNo: Int) {
    }

    override fun onAdClosed(isComplete: Boolean) {
    }
}
