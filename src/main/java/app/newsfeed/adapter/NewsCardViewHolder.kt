/*
 * Holds a card item binding and its click callback, which DiscoverClickLambda calls for discover
 * clicks; the screen width is read once, at construction.
 */
package app.newsfeed.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding2
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.NewsApplication

class NewsCardViewHolder(
    val binding: CardItemBinding2,
    val onClickListener: (v: View, o: Any, i: TrackingEvent) -> Unit,
) :
    RecyclerView.ViewHolder(binding.cardView) {
    val screenWidth = NewsUiUtils.getScreenSize(NewsApplication.getAppContext()).x
}
