/*
 * Holds a ConstraintTextBinding2 row rooted at rootLayout and a click callback that takes the
 * view, its data and a TrackingEvent.
 */
package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintTextBinding2
import app.selnetix.TrackingEvent

class ClickableViewHolder(
    val binding: ConstraintTextBinding2, val onClickLister: (v: View, data:Any, action: TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.rootLayout)
