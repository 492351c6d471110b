package app.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.selnetix.TrackingEvent
import app.binding.DailyTrendingItemBinding

/**
 * ViewHolder that keeps its binding and the click callback of its item.
 */
class ClickableViewHolder(
    val binding: DailyTrendingItemBinding,
    val onClickLister: (
        View, Any, TrackingEvent
    ) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * View-type id for this holder; it must not collide with other view types in one adapter.
     */
    companion object {
        const val VIEW_TYPE = 0
    }
}
