/*
 * Reacts to splash ad events on the country selection screen. When the ad is ready the activity
 * moves on. Progress and close both store the current time in seconds under
 * key_ad_open_ad_show_last_time.
 */
package app.splash

import android.text.format.DateFormat
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.zaldatix.android.brivobex.ui.splash.SelectCountryActivity
import com.tencent.mmkv.MMKV
import ads.listener.AdCallBack

/**
 * 选择国家页的开屏广告回调
 */
class SplashAdCallback(private val activity: SelectCountryActivity) : AdCallBack {
    override fun onAdImpression() {
    }

    override fun onAdReady() {
        activity.goNext()
    }

    override fun onAdProgress(platformId: Int?) {
        // adShown is the flag supplementInsertJob checks before it calls goNext as a fallback.
        activity.adShown = true
        // Stored in whole seconds; DateFormat.format below needs milliseconds, hence the * 1000.
        val currTimeAsce = System.currentTimeMillis() / 1000
        try {
            MMKV.defaultMMKV()
                .encode("key_ad_open_ad_show_last_time", currTimeAsce)
        } catch (e: Exception) {
            e.toString()
        }
        val platformName = platformId?.let { OptAdPlatform.getPlatFormName(it) }

        val launchTime = DateFormat.format("hh:mm:ss", currTimeAsce * 1000).toString()
    }

    override fun onClose() {
        val currTimeAsce = System.currentTimeMillis() / 1000
        try {
            MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", currTimeAsce)
        } catch (e: Exception) {
            e.toString()
        }
        val launchTime = DateFormat.format("hh:mm:ss", currTimeAsce * 1000).toString()
    }
}
