/*
 * Shows the activity's loading dialog, creating it once if absent, then calls signOutThirdAuth on
 * the activity's view model.
 */
package com.zaldatix.android.brivobex.ui.settings

import ui.dialog.LoadingDialog

class AboutActivityDialogAction(val activity: AboutActivity) : () -> Unit {

    override fun invoke() {
        if (activity.loadingDialog == null) {
            activity.loadingDialog = LoadingDialog()
        }
        activity.loadingDialog?.showDialog(activity.supportFragmentManager)
        activity.viewModel.signOutThirdAuth(activity, true)
    }

}
