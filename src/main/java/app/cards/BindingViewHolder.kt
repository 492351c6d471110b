/*
 * Holds a DailyTrendingItemBinding plus a click callback taking a view, an item and a
 * TrackingEvent; VIEW_TYPE is 0.
 */
package app.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.DailyTrendingItemBinding
import app.selnetix.TrackingEvent

class BindingViewHolder(
    val binding: DailyTrendingItemBinding,
    val onClickLister: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
