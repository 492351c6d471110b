package appstop

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * When the app has been retired in favour of a new app, the remote config names the new app's
 * package; the user is then sent to it (or to its store page) instead of this app.
 */
object AppStopHelper {

    private const val KEY_NEW_APP_PACKAGE = "APP_STOP_NEW_PACKAGE"

    fun shouldJumpToNewApp(activity: Activity): Boolean {
        val newPackage = try {
            FirebaseRemoteConfig.getInstance().getString(KEY_NEW_APP_PACKAGE)
        } catch (e: Throwable) {
            ""
        }
        if (newPackage.isNullOrEmpty() || newPackage == activity.packageName) {
            return false
        }
        val launch = activity.packageManager.getLaunchIntentForPackage(newPackage)
        try {
            activity.startActivity(
                launch ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$newPackage"))
            )
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$newPackage")
                )
            )
        }
        activity.finish()
        return true
    }
}
