/*
 * Holds a cartogram binding and a click callback taking a view, an optional payload and an
 * optional TrackingEvent.
 */
package app.election.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ElectionCartogramBinding
import app.selnetix.TrackingEvent

internal class ElectionOptionViewHolder(val binding: ElectionCartogramBinding, val onClickLister: Function3<View, Any?, TrackingEvent?, Unit>) :
    RecyclerView.ViewHolder(binding.root) {
}
