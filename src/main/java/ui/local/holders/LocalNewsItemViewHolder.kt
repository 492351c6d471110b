/*
 * Bundles a horizontal list binding with a spacing decoration and a nested LocalServiceAdapter,
 * which passes item clicks to the given callback.
 */
package ui.local.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.HorizontalListBinding
import app.city.LocalServiceAdapter
import app.selnetix.TrackingEvent
import app.ui.task.SpacingItemDecoration
import app.util.dpToPx

class LocalNewsItemViewHolder(
    val binding: HorizontalListBinding,
    val onClickLister: (View, Any?, TrackingEvent?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Puts 16 dp at the list edges and 6 dp between items.
     */
    val itemDecoration = SpacingItemDecoration(
        edgeSpacing = dpToPx(16).toInt(),
        spacing = dpToPx(6).toInt()
    )

    val nestedAdapter = LocalServiceAdapter(onClickLister)
}
