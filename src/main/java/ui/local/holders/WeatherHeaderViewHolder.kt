/*
 * Holds the weather header binding, the click callback that ReloadAction kind 0 calls with
 * "header", and a mutable expanded flag that starts false.
 */
package ui.local.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.WeatherHeaderBinding
import app.selnetix.TrackingEvent

class WeatherHeaderViewHolder(
    val binding: WeatherHeaderBinding,
    val onClickLister: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

    var expanded = false
}
