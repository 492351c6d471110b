package app.dialog

import android.app.Dialog

/** Holds a dialog to be shown after a delay (DelayedTaskRunnable's kind 3). */
interface DelayedDialogController {
    val dialog: Dialog
}
