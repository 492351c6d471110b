/*
 * Decides what follows the notice permission dialog. Only when notifications are allowed but
 * full-screen intents are not, that dialog is swapped for a FullScreenPermissionDialog whose
 * pending action is SplashFinishAction. Every other case clears keepAdCache, dismisses the dialog
 * and enters the next screen at once.
 */
package app.splash

import app.util.PermissionUtils
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.ui.splash.BaseSplashActivity
import ui.dialog.FullScreenPermissionDialog
import ui.dialog.NoticePermissionDialog

class SplashNextStepAction(
    private val activity: BaseSplashActivity,
    private val helper: NoticePermissionDialog
) : () -> Unit {
    override fun invoke() {
        if (PermissionUtils.canShowNotifications(activity)) {
            if (PermissionUtils.canUseFullScreenIntent2(activity)) {
                ActivityLifecycleListener.keepAdCache = false
                helper.dismiss()
                activity.enterNextScreen()
            } else {
                helper.dismiss()
                val dialog2 = FullScreenPermissionDialog()
                val finishAction = SplashFinishAction(dialog2, activity)
                dialog2.pendingAction = finishAction
                dialog2.showDialog(activity.getSupportFragmentManager())
            }
        } else {
            ActivityLifecycleListener.keepAdCache = false
            helper.dismiss()
            activity.enterNextScreen()
        }
    }
}
