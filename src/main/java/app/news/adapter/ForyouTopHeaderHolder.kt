package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ForyouTopNewsBinding
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News

/**
 * Holder for the top card. Image load failures go to a separate callback from clicks.
 */
class ForyouTopHeaderHolder(
    val binding: ForyouTopNewsBinding,
    val onClickListener: (View, Any, TrackingEvent) -> Unit,
    val onFailLoadImage: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /** Header kind; only kind 0 takes part in the top-news exposure. */
    var type = 0
    /** The top news last bound (set by NewsFeedAdapter), read by NewsExposureTracker. */
    var topNews: List<News?> = emptyList()
}
