/*
 * Refreshes the user's power level in the background and applies it locally. A request goes
 * through RetryStateHolder with a RequestConfig of 3. On failure the callback gets false on the
 * main thread. On success with data, the new power is written into the AuthModel JSON stored in
 * MMKV, and UserSession is refreshed. Ad auto-loading then stops for VIP users, or device info
 * loads for everyone else, and finally the callback gets true on the main thread.
 */
package app.pay

import ads.AdManager
import app.device.DeviceInfo
import json.GsonProvider
import app.http.api.RequestConfig
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.AuthModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun refreshPower(callback: ((Boolean) -> Unit)?) {
    NewsCoroutines.io.launch {
        val result = RetryStateHolder.instance.executeWithConfig(
            RequestConfig(3)
        ) {
            fetchUserPower()
        }

        // A failed request ends here with false; the success branch below is skipped.
        if (result.exception != null) {
            withContext(Dispatchers.Main) {
                callback?.invoke(false)
            }
        }

        if (result.exception == null) {
            // If the response or its inner data is null, the callback is never invoked.
            result.data?.let {
                it.data?.let { refreshData ->
                    val userPower = refreshData.userPower
                    // A missing MMKV entry decodes as empty text. Gson turns that into null, as it
                    // does for a parse failure, so the stored model is then left untouched.
                    val authModel =
                        try {
                            GsonProvider.getGson().fromJson(
                                MMKV.defaultMMKV().decodeString("key_auth_model") ?: "",
                                AuthModel::class.java
                            )
                        } catch (e: Exception) {
                            e.toString()
                            null
                        }

                    // The new power is only persisted when a stored AuthModel already exists.
                    authModel?.userPower = userPower

                    authModel?.let {
                        try {
                            MMKV.defaultMMKV()
                            val text = GsonProvider.getGson().toJson(it)
                            try {
                                MMKV.defaultMMKV().encode("key_auth_model", text)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }

                    // This runs after the MMKV write, and runs whether or not a stored model was
                    // updated.
                    UserSession.refreshUserPower()

                    // VIP status stops auto-loading on every listed ad slot. Non-VIP users instead
                    // trigger DeviceInfo.load with AppEventListener.
                    if (refreshData.userPower.isVip()) {
                        AdManager.nativeMain.stopAutoLoad()
                        AdManager.interstitialSecond.stopAutoLoad()
                        AdManager.interstitialThird.stopAutoLoad()
                        AdManager.interstitialSplash.stopAutoLoad()
                        AdManager.appOpenSplash.stopAutoLoad()
                        AdManager.interstitialResult.stopAutoLoad()
                        AdManager.nativeResult.stopAutoLoad()
                        AdManager.bannerFirst.stopAutoLoad()
                        AdManager.bannerSecond.stopAutoLoad()
                        AdManager.bannerResult.stopAutoLoad()
                        AdManager.nativeThird.stopAutoLoad()
                        AdManager.nativeSecond.stopAutoLoad()
                        AdManager.nativeVideo.stopAutoLoad()
                        AdManager.interstitialMain.stopAutoLoad()
                        AdManager.nativeHome.stopAutoLoad()
                    } else {
                        DeviceInfo.load(NewsApplication.getContext(), AppEventListener)
                    }

                    // This is reached only on the full success path, after the ad and device work
                    // above.
                    withContext(Dispatchers.Main) {
                        callback?.invoke(true)
                    }

                }
            }
        }
    }
}
