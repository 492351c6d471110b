package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ForyouTopNewsBinding
import app.selnetix.TrackingEvent

/**
 * Holder for the top card. Image load failures go to a separate callback from clicks.
 */
class ForyouTopHeaderHolder(
    val binding: ForyouTopNewsBinding,
    val onClickListener: (View, Any, TrackingEvent) -> Unit,
    val onFailLoadImage: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
