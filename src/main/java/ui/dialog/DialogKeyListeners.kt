package ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent

/** Shared key listeners for dialogs. */
object DialogKeyListeners {
    /** One Back press (ACTION_UP) dismisses the dialog; the key is consumed either way. */
    val dismissOnBack = DialogInterface.OnKeyListener { dialog, keyCode, event ->
        if (keyCode != KeyEvent.KEYCODE_BACK) return@OnKeyListener false
        if (event.action == KeyEvent.ACTION_UP) {
            dialog.dismiss()
        }
        true
    }
}
