/*
 * When invoked, reports the full-screen permission dialog given at construction to the activity as
 * shown.
 */
package com.zaldatix.android.brivobex.ui.splash

import ui.dialog.FullScreenPermissionDialog

class ShowFullScreenDialogLambda(
    private val activity: BaseSplashActivity,
    private val dialog: FullScreenPermissionDialog
) : () -> Unit {
    override fun invoke() {
        activity.onFragmentShown(dialog)
    }
}
