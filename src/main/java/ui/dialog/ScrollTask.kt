package ui.dialog

import app.binding.ContentBinding

/**
 * Posted on the rate dialog's scroll view when the keyboard opens, so the feedback field and the
 * submit button stay in sight. The kind is the one the dialog posts (7, scroll to the end).
 */
class ScrollTask(
    private val dialog: RateDialogFragment,
    private val binding: ContentBinding,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (kind == 7) {
            dialog.scrollToEnd(binding)
        }
    }
}
