/*
 * Drives an HtmlAdView from ad events. Prepare swaps the loading background for color c1, and show
 * sets the VIP guide's visibility. Reward, click and close are ignored.
 */
package app.ad

import android.view.View
import androidx.core.content.ContextCompat
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.zaldatix.android.brivobex.R
import adhelper.AdEventListener

class VipGuideAdListener(
    private val htmlAdView: HtmlAdView,
    private val hideGuide: Boolean,
    private val vipLevel: CharSequence,
    private val guideText: String
) : AdEventListener {

    override fun onAdPrepare() {
        htmlAdView.binding.layoutAd.setBackgroundColor(ContextCompat.getColor(htmlAdView.context, R.color.c1))
    }

    override fun onAdShow(platform: Int, latency: Double) {
        // hideGuide wins and hides the guide. Otherwise the guide is shown with guideText only
        // when vipLevel equals "0"; for any other level it is left as it was.
        if (!hideGuide) {
            if (vipLevel == "0") {
                htmlAdView.binding.vipGuideView.visibility = View.VISIBLE
                htmlAdView.binding.vipGuideView.refreshWithPosition(guideText)
            }
        } else {
            htmlAdView.binding.vipGuideView.visibility = View.GONE
        }
    }

    override fun onAdReward(optAdInfo: OptAdInfo, platform: Int) {}

    override fun onAdClick(platform: Int, latency: Double) {}

    override fun onAdClosed(rewarded: Boolean) {}
}
