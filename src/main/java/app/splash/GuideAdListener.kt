package app.splash

import adhelper.AdEventListener
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.zaldatix.android.brivobex.ui.splash.SelectCountryActivity

/** The country guide's ad: once it shows, the 3-second fallback stays still; when it closes the guide goes on. */
class GuideAdListener(private val activity: SelectCountryActivity) : AdEventListener {

    override fun onAdPrepare() {
    }

    override fun onAdShow(platformId: Int, ecpm: Double) {
        activity.adShown = true
    }

    override fun onAdClosed(result: Boolean) {
        activity.goNext()
    }

    override fun onAdClick(platformId: Int, ecpm: Double) {
    }

    override fun onAdReward(info: OptAdInfo?, rewardType: Int) {
    }
}
