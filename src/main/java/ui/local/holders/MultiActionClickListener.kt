/*
 * Dispatches a click by kind, and target must match that kind: 0 needs a LocalExpandViewHolder and
 * reports "location", 1 needs a (View) -> Unit that gets the clicked view, and any other value
 * needs a MorningNightPaperActivity to close.
 */
package ui.local.holders

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.ui.push.MorningNightPaperActivity

class MultiActionClickListener(val target: Any, val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val holder = target as LocalExpandViewHolder
                holder.onClickLister(v, "location", TrackingEvent.CLICK_BOTTOM_LOCATION)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onClickLister = target as (View) -> Unit
                onClickLister.invoke(v)
            }
            else -> (target as MorningNightPaperActivity).closeActivity()
        }
    }
}
