package content

import adhelper.AdEventListener
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment

/** Events of the banner row's ad of a news detail; the page needs nothing done on them. */
class BannerAdCallback(private val fragment: BaseNewsContentFragment<*>) : AdEventListener {
    override fun onAdPrepare() {
    }

    override fun onAdShow(platformId: Int, ecpm: Double) {
    }

    override fun onAdClosed(result: Boolean) {
    }

    override fun onAdClick(platformId: Int, ecpm: Double) {
    }

    override fun onAdReward(info: OptAdInfo?, rewardType: Int) {
    }
}
