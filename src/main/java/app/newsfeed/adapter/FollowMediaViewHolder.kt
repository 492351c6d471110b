/*
 * Shows a follow-media item in a nested list. The holder creates its FollowMediaAdapter on the
 * first bind only, and later binds just swap the item and refresh the whole list.
 */
package app.newsfeed.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.FollowMediaBinding
import app.city.FollowMediaAdapter
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.NewsModel

class FollowMediaViewHolder(
    val binding: FollowMediaBinding,
    private val onClickListener: (v: View, o: Any, i: TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, then reused on every rebind of this holder.
     */
    private var adapter: FollowMediaAdapter? = null

    fun bind(item: NewsModel.FollowMediaItem) {
        if (adapter == null) {
            adapter = FollowMediaAdapter(onClickListener)
            binding.recyclerView.adapter = adapter
        }
        adapter?.apply {
            followItem = item
            notifyDataSetChanged()
        }
    }
}
