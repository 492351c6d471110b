package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ForYouTopBinding
import app.selnetix.TrackingEvent

/**
 * Holder for the top card. Image load failures go to a separate callback from clicks.
 */
class ForYouTopHolder(
    val binding: ForYouTopBinding,
    val onClickListener: (View, Any, TrackingEvent) -> Unit,
    val onFailLoadImage: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
