/*
 * Handles the result of a Play in-app update check. It acts only while the helper's activity is
 * not destroyed, and then branches on the update availability code.
 */
package app.util

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

class LoadStateHandler(
    private val checkUpdateAppHelper: CheckUpdateAppHelper,
    private val hasShowDialog: Ref.BooleanRef,
    private val appManager: AppUpdateManager,
    private val updateType: Int
) : Lambda<Unit>(1),
    (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        if (!checkUpdateAppHelper.activity.isDestroyed) {
            // The flag is set before branching, so the shared ref reads true whichever branch
            // runs. For a destroyed activity it is left untouched.
            hasShowDialog.element = true
            val status = info.updateAvailability()
            // Code 2 starts the update, and code 3 shows the install dialog. Code 1 and every
            // other code end the flow through notifyFinished.
            if (status == 2) {
                // startUpdate runs on Dispatchers.IO in the activity's lifecycleScope, so it is
                // cancelled if the activity is destroyed.
                checkUpdateAppHelper.activity.lifecycleScope.launch(context = Dispatchers.IO) {
                    checkUpdateAppHelper.startUpdate(appManager, info, updateType)
                }
            } else if (status == 3) {
                checkUpdateAppHelper.showInstallDialog()
            } else if (status == 1) {
                checkUpdateAppHelper.notifyFinished()
            } else {
                checkUpdateAppHelper.notifyFinished()
            }
        }

    }
}
