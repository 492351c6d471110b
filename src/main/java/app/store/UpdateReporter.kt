package app.store

import android.content.Context
import android.content.pm.PackageManager
import app.util.UpEventHelper

/**
 * The app an update moves the user to, as the version check names it: a new package and its
 * splash class (both empty when the update stays in this package). init reports whether that app
 * is already installed on this device.
 */
object UpdateReporter {
    var targetPackage: String = ""
        private set
    var targetSplashClass: String = ""
        private set

    fun setTarget(pkg: String, scn: String) {
        targetPackage = pkg
        targetSplashClass = scn
    }

    fun init(context: Context) {
        if (targetPackage.isEmpty()) return
        val installed = try {
            context.packageManager.getPackageInfo(targetPackage, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        UpEventHelper.reportEventWithValue("Update_Target_Installed", "Installed", installed.toString())
    }
}
