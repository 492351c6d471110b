/*
 * Chooses which dialog the activity records as shown: the notice dialog, except when the
 * permission guide applies and notification permission is missing.
 */
package com.zaldatix.android.brivobex.ui.splash

import ui.dialog.FullScreenPermissionDialog
import ui.dialog.NoticePermissionDialog
import app.util.PermissionUtils

class ShowSplashDialogLambda(
    private val activity: BaseSplashActivity,
    private val progress: NoticePermissionDialog
) : () -> Unit {
    override fun invoke() {
        if (PermissionUtils.shouldShowPermissionGuide(activity)) {
            if (PermissionUtils.hasNotificationPermission(activity)) {
                activity.onFragmentShown(progress)
            } else {
                // The notice dialog closes and the full-screen dialog replaces it, reporting
                // itself through pendingAction.
                progress.dismiss()
                val dialog = FullScreenPermissionDialog()
                dialog.pendingAction = ShowDialogFallbackLambda(activity, dialog)
                dialog.showDialog(activity.supportFragmentManager)
            }
        } else {
            activity.onFragmentShown(progress)
        }
    }
}
