package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ForyouLocationBinding
import app.selnetix.TrackingEvent

/**
 * The "is this your city?" row of the for-you feed; its yes and no buttons report through
 * onClickListener.
 */
class ForyouLocationHolder(
    val binding: ForyouLocationBinding,
    val onClickListener: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
