/*
 * Singleton function object that builds a new LoadingDialog on each call.
 */
package com.zaldatix.android.brivobex.ui.task

import ui.dialog.LoadingDialog

object TaskStateFactory : () -> LoadingDialog {
    override operator fun invoke(): LoadingDialog = LoadingDialog()
}
