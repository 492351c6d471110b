/*
 * Holds a list item binding and the click callback that receives the clicked view, its data and a
 * TrackingEvent.
 */
package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding
import app.selnetix.TrackingEvent

class ListViewHolder(
    val binding: ListItemBinding,
    val onClickLister: (v: View, data: Any, action: TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val viewType = 0

    }
}
