/*
 * Shows an interstitial ad for the weather bottom dialog. When the ad closes, it opens the
 * hot-news dialog for the header adapter's current news item. That follow-up runs only if the
 * header adapter exists, its activity is not finishing and a current news item is set. An
 * exception thrown while opening the dialog is printed and not rethrown.
 */
package app.weather.detail

import adhelper.AdEventListener
import adhelper.AdHelper
import app.news.detail.NewsDetailNavigator
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity

class WeatherBottomDialogAction(
    private val activity: WeatherDetailActivity
) : () -> Unit {

    override fun invoke() {
        // Ensures the follow-up runs only once per ad
        var handled = false
        AdHelper.showInsertAd(
            activity,
            "Weather_BottomDialoge",
            object : AdEventListener {
                override fun onAdPrepare() {}
                override fun onAdClick(adPlatType: Int, ecpm: Double) {}
                override fun onAdShow(adPlatType: Int, ecpm: Double) {}
                override fun onAdReward(adInfo: OptAdInfo?, rewardAmount: Int) {}
                override fun onAdClosed(isRewardVerified: Boolean) {
                    if (!handled) {
                        val bottomDialog = activity.headerAdapter
                        bottomDialog?.let { host ->
                            if (host.activity.isFinishing) return@let
                            try {
                                val news = host.currentNews
                                if (news != null) {
                                    NewsDetailNavigator.openHotNewsDialog(host.activity, news)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // This is set even when the adapter is null, finishing or has no news, so
                        // any later close callback does nothing.
                        handled = true
                    }
                }
            }
        )
    }
}
