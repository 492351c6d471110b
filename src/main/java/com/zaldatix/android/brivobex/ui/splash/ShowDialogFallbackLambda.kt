/*
 * Pending action that tells the activity the given full-screen permission dialog has been shown.
 */
package com.zaldatix.android.brivobex.ui.splash

import ui.dialog.FullScreenPermissionDialog

class ShowDialogFallbackLambda(
    private val activity: BaseSplashActivity,
    private val dialog: FullScreenPermissionDialog
) : () -> Unit {
    override fun invoke() {
        activity.onFragmentShown(dialog)
    }
}
