/*
 * Wraps a simple item binding in a RecyclerView holder whose whole root view takes debounced
 * clicks, handled by a BannedTipClickAction given this holder.
 */
package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSimpleBinding
import app.selnetix.TrackingEvent
import app.util.setOnDebouncedClickListener

class SimpleClickHolder(
    val binding: ItemSimpleBinding,
    val onClickLister: (
        View,
        Any?,
        TrackingEvent,
    ) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnDebouncedClickListener(action = BannedTipClickAction(this))
    }
}
