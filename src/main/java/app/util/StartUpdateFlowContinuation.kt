/*
 * Waits three seconds, then starts a Play in-app update flow of the given type on the main thread.
 * The flow uses the helper's activity and request code, so the result returns to that activity.
 */
package app.util

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun startUpdateFlowContinuation(
    appUpdateManager: AppUpdateManager,
    appUpdateInfo: AppUpdateInfo?,
    helper: CheckUpdateAppHelper,
    appUpdateType: Int
) {
    Thread.currentThread().name
    delay(3000)
    withContext(Dispatchers.Main) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                helper.activity,
                AppUpdateOptions.newBuilder(appUpdateType)
                    .setAllowAssetPackDeletion(true)
                    .build(),
                helper.updateRequestCode
            )
        } catch (e: IntentSender.SendIntentException) {
            // A failed intent send is only printed, so the update flow does not start and the
            // caller is not told.
            e.printStackTrace()
        }
    }
}
