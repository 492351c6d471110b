/*
 * Holds a ticker card binding rooted at its card view, plus the click callback that ClickRouter
 * calls with an empty payload for follow-page clicks.
 */
package app.newsfeed.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.TickerCardBinding
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.NewsApplication

class NewsCardLargeViewHolder(val binding: TickerCardBinding,
                              val onClickListener: (v: View, o: Any, i: TrackingEvent) -> Unit) :
    RecyclerView.ViewHolder(binding.cardView) {
    /**
     * Read from the application context when the holder is constructed.
     */
    val screenWidth = NewsUiUtils.getScreenSize(NewsApplication.getAppContext()).x
}
