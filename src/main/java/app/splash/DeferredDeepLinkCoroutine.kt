/*
 * Compares the deferred deep link in a private shared-preferences file with the copy last stored
 * in MMKV, reports and stores it when they differ, then watches the preferences through a
 * DeepLinkPrefListener kept on the activity.
 */
package app.splash

import android.content.Context
import app.util.UpEventHelper as Analytics
import com.zaldatix.android.brivobex.ui.splash.BaseSplashActivity
import com.tencent.mmkv.MMKV

class DeferredDeepLinkCoroutine(private val activity: BaseSplashActivity) {
    suspend operator fun invoke() {
        this.activity.preferences = this.activity.getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE)
        val deepLinkUrl = this.activity.preferences?.getString("deeplink", "")
        val currentLink = try {
            MMKV.defaultMMKV().decodeString(this.activity.ddlDeepLinkKey) ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        // An MMKV read error counts as empty, so a null link or any non-empty link is reported and
        // stored again.
        if (currentLink != deepLinkUrl) {
            Analytics.handleGgDeepLink(deepLinkUrl)
            val newValue = deepLinkUrl ?: ""
            try {
                MMKV.defaultMMKV().encode(this.activity.ddlDeepLinkKey, newValue)
            } catch (e: Exception) {
                e.toString()
            }
        }
        val sharedPrefsListener = DeepLinkPrefListener(this.activity)
        this.activity.deepLinkListener = sharedPrefsListener
        val pre = this.activity.preferences
        if (pre != null) {
            pre.registerOnSharedPreferenceChangeListener(sharedPrefsListener)
        }
    }
}
