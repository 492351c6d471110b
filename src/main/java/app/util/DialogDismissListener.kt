/*
 * On dismissal, marks the queue as not showing, clears its current popup, then asks it to show the
 * next one.
 */
package app.util

import app.base.DismissListener
import java.util.Objects

class DialogDismissListener(private val dialog: PopupQueue) : DismissListener {

    override fun dismiss() {
        dialog.isShowing = false
        dialog.pageName
        Objects.toString(dialog.current)
        dialog.current = null
        dialog.showNext()
    }
}
