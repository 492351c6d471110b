/*
 * Holder for a tip row about adding a news desk widget. Its two buttons use debounced listeners
 * and forward clicks to onClickLister with an empty payload and a distinct tracking event each.
 */
package app.news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.popup.AddDeskWidgetTipPop
import app.selnetix.TrackingEvent
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import app.binding.ConstraintTextBinding4

class WidgetTipViewHolder(
    private val binding: ConstraintTextBinding4,
    private val onClickLister: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {

        // Only the add button also logs an analytics event, recording
        // AddDeskWidgetTipPop.fromSource as its From value before forwarding.
        binding.tvAdd.setOnDebouncedClickListener { view ->
            UpEventHelper.reportEventWithValue(
                "WidgetPop_Add_Click",
                "From",
                AddDeskWidgetTipPop.fromSource
            )
            onClickLister.invoke(
                view,
                "",
                TrackingEvent.CLICK_ADD_NEWS_DESK_WIDGET_TIP
            )
        }

        binding.tvMore.setOnDebouncedClickListener { view ->
            onClickLister.invoke(
                view,
                "",
                TrackingEvent.CLICK_NEWS_DESK_WIDGET_TIP_MORE
            )
        }
    }


}
