/*
 * Holds a card item's binding and two callbacks, one for news clicks and one for image-load
 * failures, which click handlers such as NewsClickNotifier read from it.
 */
package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardBinding
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News

class MediaViewHolder2(
    val binding: ItemCardBinding,
    val onClickListener: Function3<View, News, TrackingEvent, Unit>,
    val onFailLoadImage: Function3<View, Any?, TrackingEvent, Unit>
) : RecyclerView.ViewHolder(binding.root)
