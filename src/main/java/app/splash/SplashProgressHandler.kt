/*
 * Handles each splash progress update, a triple whose first marks news as loaded, whose second is
 * compared with the activity's minWaitMs, maxWaitMs and splashDuration thresholds, and whose third
 * gates the last branch. It sets up a notification permission request on Android 13 and above,
 * then decides when showSplashDialog runs. BaseSplashActivity's static isLoaded and adLoaded flags
 * record what earlier updates already did.
 */
package app.splash

import app.util.UpEventHelper as Analytics
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.zaldatix.android.brivobex.ui.splash.BaseSplashActivity
import permission.PermissionRequest
import app.net.errors.UserSession

class SplashProgressHandler(val activity: BaseSplashActivity) :
        (Triple<Boolean?, Int?, Boolean?>?) -> Unit {
    override fun invoke(triple: Triple<Boolean?, Int?, Boolean?>?) {
        triple?.let {
            if (triple.first != null) {
                // The loading text changes only on the first update with a non-null first; later
                // ones just refresh isVip.
                if (!activity.newsLoaded) {
                    activity.updateLoadingText()
                }
                activity.newsLoaded = true
                activity.isVip = UserSession.isVip()
            }

            val second = triple.second
            // isLoaded is static, so the permission request is set up at most once per process,
            // not once per activity.
            if (second != null && second >= activity.minWaitMs && BaseSplashActivity.isLoaded.not()) {
                BaseSplashActivity.isLoaded = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val canNotification = (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
                    val helper = PermissionRequest(activity)
                    helper.addPermission(Manifest.permission.POST_NOTIFICATIONS)
                    helper.setResultListener(PermissionResultCallback(canNotification))
                }
            }

            // VIP users never reach the adLoaded branches: once second reaches maxWaitMs, the
            // dialog shows at once if the analytics flag is set, and otherwise only from
            // splashDuration + minWaitMs on.
            if (activity.isVip) {
                if (second != null && second >= activity.maxWaitMs) {
                    if (Analytics.isWeatherOrUnusedFlag) {
                        activity.binding?.loadBar?.progress = 100
                        BaseSplashActivity.showSplashDialog(activity)
                        return@let
                    }
                    if (second >= activity.splashDuration + activity.minWaitMs) {
                        BaseSplashActivity.showSplashDialog(activity)
                        return@let
                    }
                    return@let
                }
                return@let
            }

            // For example, with minWaitMs 1000 and splashDuration 3000, a second of 4000 or more
            // shows the dialog here and sets adLoaded.
            if (second != null && second >= activity.splashDuration + activity.minWaitMs && BaseSplashActivity.adLoaded.not()) {
                BaseSplashActivity.adLoaded = true
                triple.first.toString()
                triple.second.toString()
                triple.third.toString()
                BaseSplashActivity.showSplashDialog(activity)
                return@let
            }
            // Below this point the dialog shows early only when third is true, second has reached
            // maxWaitMs and the analytics flag is set.
            if (triple.third != true || second == null || BaseSplashActivity.adLoaded) {
                return@let
            }
            if (second < activity.maxWaitMs || !Analytics.isWeatherOrUnusedFlag) {
                return@let
            }
            BaseSplashActivity.adLoaded = true
            activity.binding?.loadBar?.progress = 100
            val logTag = activity.logTag
            triple.first.toString()
            triple.second.toString()
            triple.third.toString()
            BaseSplashActivity.showSplashDialog(activity)
        }
    }
}
