/*
 * A RecyclerView holder for an operable tag row, keeping its binding, the shared click callback
 * and the event name used as the source in tag click reports.
 */
package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.OperableTagBinding
import app.selnetix.TrackingEvent

class TagHolder2(
    val binding: OperableTagBinding,
    val onClickListener: (View, Any, TrackingEvent) -> Unit,
    val event: String
) : RecyclerView.ViewHolder(binding.root)
