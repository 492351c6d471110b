package app.util

import ui.dialog.LoadingDialog

/** The blocking loader shown while an account call runs; the sign-in hides and forgets it when done. */
object BlockLoadingHelper {
    var dialog: LoadingDialog? = null

    fun hide() {
        dialog?.dismissAllowingStateLoss()
    }

    fun reset() {
        dialog = null
    }
}
