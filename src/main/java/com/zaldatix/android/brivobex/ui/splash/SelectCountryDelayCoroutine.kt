/*
 * Shows loading, suspends one second without blocking, then runs the given dialog's completion
 * callback.
 */
package com.zaldatix.android.brivobex.ui.splash

import ui.dialog.NoticePermissionDialog
import kotlinx.coroutines.delay

internal suspend fun SelectCountryActivity.`selectCountryDelay`(dialog: NoticePermissionDialog) {
    showLoadingDialog()
    delay(1000L)
    NoticePermissionDialog.completeCallback(dialog)
}
