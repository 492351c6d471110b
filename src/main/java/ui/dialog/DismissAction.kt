package ui.dialog

import app.base.DismissListener

/** The delete confirmation closed (confirmed or not): the comment action sheet closes too. */
class DismissAction(private val host: CommentActionDialog) : DismissListener {
    override fun dismiss() {
        host.dismiss()
    }
}
