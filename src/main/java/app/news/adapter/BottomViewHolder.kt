/*
 * A RecyclerView holder for a bottom common item row that keeps the click callback passed in; it
 * does not keep the binding.
 */
package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.BottomCommonItemBinding
import app.selnetix.TrackingEvent

class BottomViewHolder(
    binding: BottomCommonItemBinding,
    val onClickListener: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.rootView)
