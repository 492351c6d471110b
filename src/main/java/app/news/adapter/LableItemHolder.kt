package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearListBinding
import app.selnetix.TrackingEvent

/**
 * Row of label tags under the feed; the adapter hands listener to the tag list it builds.
 */
class LableItemHolder(
    val binding: LinearListBinding,
    val listener: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
