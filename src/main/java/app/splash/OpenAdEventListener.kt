/*
 * Relays ad lifecycle callbacks to NewGuideLocationActivity. Showing or closing an ad stores the
 * current time in seconds in default MMKV under key_ad_open_ad_show_last_time and sets the
 * activity's pendingMainLaunch flag. The prepare, reward and click callbacks do nothing.
 */
package app.splash

import adhelper.AdEventListener
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.zaldatix.android.brivobex.ui.splash.NewGuideLocationActivity
import com.tencent.mmkv.MMKV

/** Ad event callbacks relayed back to the hosting activity. */
class OpenAdEventListener(private val activity: NewGuideLocationActivity) :
    AdEventListener {

    override fun onAdPrepare() {

    }

    override fun onAdShow(platformId: Int, revenue: Double) {
        activity.pendingMainLaunch = true
        // Integer division drops the milliseconds, so 1,234,567 ms is stored as 1,234.
        val openShowTime = System.currentTimeMillis() / 1000L
        // A failing MMKV write is caught, so pendingMainLaunch stays set and the callback returns
        // normally.
        try {
            MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", openShowTime)
        } catch (e: Exception) {
            e.toString()
        }
        OptAdPlatform.getPlatFormName(platformId)
        val mString = android.text.format.DateFormat.format(
            "hh:mm:ss", openShowTime * 1000L).toString()
    }

    override fun onAdReward(info: OptAdInfo?, rewardItems: Int) {

    }

    override fun onAdClick(platformId: Int, revenue: Double) {

    }

    override fun onAdClosed(isReward: Boolean) {
        val openShowTime = System.currentTimeMillis() / 1000L
        try {
            MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", openShowTime)
        } catch (e: Exception) {
            e.toString()
        }
        val mString = android.text.format.DateFormat.format(
            "hh:mm:ss", openShowTime * 1000L
        ).toString()
        activity.pendingMainLaunch = true
    }
}
