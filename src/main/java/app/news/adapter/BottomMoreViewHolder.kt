package app.news.adapter

import android.view.View
import app.binding.BottomMoreBinding
import app.selnetix.TrackingEvent

/**
 * The "more" row at the end of the feed; the adapter sends its click out as CLICK_BOTTOM.
 */
class BottomMoreViewHolder(
    val binding: BottomMoreBinding,
    onClickLister: (View, Any, TrackingEvent) -> Unit
) : NewsItemBinder(binding.root, onClickLister)
