package app.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.DailyTrendingItemBinding
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News

/**
 * One row of the daily-trends list; a click on it goes to onClickListener (through
 * TrendClickListener) with the row's news, or its keywords when it has none.
 */
class DailyTrendingViewHolder(
    val binding: DailyTrendingItemBinding,
    val onClickListener: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /** The news of the bound row (one entry, null when it has none), read by NewsExposureTracker. */
    var items: List<News?> = emptyList()
}
