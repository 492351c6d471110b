/*
 * Handles the back-key release for a FullScreenPermissionDialog by flagging its action as handled
 * and running its pending action. Other keys and key-down events pass through unhandled.
 */
package ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent

class DialogKeyListener(private val owner: FullScreenPermissionDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            owner.actionHandled = true
            owner.pendingAction?.invoke()
            return true
        }
        return false
    }
}
