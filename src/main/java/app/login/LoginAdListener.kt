/*
 * Handles ad events on the login screen. When an ad is shown or closed, it stores the current time
 * in seconds in MMKV and flags the activity as waiting for main navigation. Prepare, click and
 * reward events do nothing.
 */
package app.login

import adhelper.AdEventListener
import android.text.format.DateFormat
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.zaldatix.android.brivobex.ui.login.LoginActivity
import com.tencent.mmkv.MMKV
import java.util.Objects

class LoginAdListener(private val activity: LoginActivity) : AdEventListener {
    override fun onAdPrepare() {}

    override fun onAdClick(adType: Int, ecpm: Double) {}

    override fun onAdShow(adType: Int, ecpm: Double) {
        // This flag stops SupplementAdDelay from navigating to main once its wait ends.
        activity.pendingMainNavigation = true

        // The value is in whole seconds, so 12345 ms is stored as 12.
        val seconds = System.currentTimeMillis() / 1000
        try {
            // 记录开屏广告最近展示时间（秒）
            MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", seconds)
        } catch (e: Exception) {
            e.toString()
        }
        Objects.toString(DateFormat.format("hh:mm:ss", seconds * 1000))
    }

    override fun onAdReward(optAdInfo: OptAdInfo?, cpType: Int) {}

    override fun onAdClosed(bClick: Boolean) {
        val seconds = System.currentTimeMillis() / 1000
        try {
            // 记录开屏广告最近展示时间（秒）
            MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", seconds)
        } catch (e: Exception) {
            e.toString()
        }
        Objects.toString(DateFormat.format("hh:mm:ss", seconds * 1000))
        activity.pendingMainNavigation = true
    }
}
