/*
 * Listens for changes to the deeplink preference, reports the new value through the analytics
 * helper, and mirrors it into MMKV under the activity's ddlDeepLinkKey.
 */
package app.splash

import android.content.SharedPreferences
import com.zaldatix.android.brivobex.ui.splash.BaseSplashActivity
import com.tencent.mmkv.MMKV
import app.util.UpEventHelper as Analytics

class DeepLinkPrefListener(private val splashActivity: BaseSplashActivity) :
        SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        val activity = splashActivity
        // deeplink 变化时上报并同步写入 MMKV
        if ("deeplink" == key) {
            val deepLinkStr = sharedPreferences.getString(key, null)
            Analytics.handleGgDeepLink(deepLinkStr)
            val keyPref = activity.ddlDeepLinkKey
            try {
                val mmkv = MMKV.defaultMMKV()
                // A removed or null value is stored as an empty string, so the MMKV key is
                // overwritten and does not keep an older link.
                mmkv.encode(keyPref, deepLinkStr?:"")
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
