/*
 * Click callback that forwards the clicked view and its bound news item to the view holder, tagged
 * with the comment-list tracking event.
 */
package app.news.adapter

import android.view.View
import com.zaldatix.android.brivobex.model.News
import app.selnetix.TrackingEvent

class CardActionLambda(
    val adapter:PostCardViewHolder,
    val news:News
): Function1<View, Unit> {
    override fun invoke(it: View) {
        adapter.onClickLister(it,news,TrackingEvent.CLICK_NEW_LIST_COMMENT)
    }
}
