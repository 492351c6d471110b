package ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Back key of the notification permission dialog: one Back press (ACTION_UP) ends the flow as the
 * reject button does, unless the user already accepted. The key is always consumed, so the dialog
 * never closes without its callback.
 */
class DialogBackKeyListener(private val owner: NoticePermissionDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP && !owner.hasAccepted) {
            NoticePermissionDialog.completeCallback(owner)
        }
        return true
    }
}
