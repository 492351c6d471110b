/*
 * Contract for a popup that can be shown, cancelled or dismissed, exposes its FrameLayout
 * container and takes a DismissListener.
 */
package app.dialog

import android.widget.FrameLayout
import app.ui.task.DismissListener

interface PopupDialog {

    fun cancel()

    fun show()

    fun dismiss()

    fun isShowing(): Boolean

    fun getContainer(): FrameLayout

    fun setDismissListener(listener: DismissListener)
}
