/*
 * Passes a tapped chip's bound hot term to the shared click callback as a hot-word click, or does
 * nothing if no term is bound.
 */
package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent
import app.news.adapter.HotSearchState.HotKeyViewHolder

class HotWordClickAction(
    private val holder: HotKeyViewHolder
) : (View) -> Unit {
    override fun invoke(p0: View) {
        val event = holder.hotKeyInfo ?: return
        holder.onClickListener(p0, event, TrackingEvent.CLICK_HOT_WORDS)
    }
}
