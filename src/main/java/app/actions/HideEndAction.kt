package app.actions

import app.cards.ListenNewsPlayDialog

/**
 * Run when the listening banner has slid out: leaves its info layout with the given visibility
 * (View.INVISIBLE when hidden by the user).
 */
class HideEndAction(private val page: ListenNewsPlayDialog, private val visibility: Int) : Runnable {
    override fun run() {
        page.binding?.infoLayout?.visibility = visibility
    }
}
