package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.selnetix.TrackingEvent

/**
 * A feed row whose clicks go out through onItemClick with the clicked data and a tracking event.
 */
open class NewsItemBinder(
    root: View,
    val onItemClick: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(root)
