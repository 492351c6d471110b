/*
 * Click handler that hides a listening dialog's info panel: it reports a click event, then slides
 * the panel down by its own height over 300 ms.
 */
package app.cards

import app.actions.HideEndAction
import app.util.UpEventHelper
import android.view.View

class HideBannerClickAction(
    private val page: ListenNewsPlayDialog
) : (View) -> Unit {
    override fun invoke(p1: View) {
        UpEventHelper.reportSimpleEvent("ListeningPage_Hide_Click")
        // If the binding or panel is null, the event is still reported but no animation starts.
        val needMove = page.binding?.infoLayout?.height?.toFloat() ?: return
        page.binding?.infoLayout?.animate()
            ?.translationY(needMove)
            ?.setDuration(300L)
            ?.withEndAction(HideEndAction(page, 4))
            ?.start()
    }
}
