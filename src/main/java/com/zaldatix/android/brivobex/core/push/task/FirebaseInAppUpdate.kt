package com.zaldatix.android.brivobex.core.push.task

import app.update.UpdateNotificationHelper
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.zaldatix.android.brivobex.NewsApplication

/** Asks Play whether a newer version of the app is available (in-app update). */
object FirebaseInAppUpdate {
    /** UpdateAvailability.UPDATE_AVAILABLE. */
    private const val UPDATE_AVAILABLE = 2

    fun checkUpdate() {
        AppUpdateManagerFactory.create(NewsApplication.instance).appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UPDATE_AVAILABLE) {
                UpdateNotificationHelper.onUpdateAvailable(info.availableVersionCode())
            }
        }
    }
}
