/*
 * Click handler that passes the clicked view and its news item to the holder's onClickLister with
 * CLICK_SOURCE.
 */
package news.adapter

import android.view.View
import com.zaldatix.android.brivobex.model.News
import app.selnetix.TrackingEvent

class SourceClickListener(
    private val holder: NewsViewHolder,
    private val news: News
) : (View) -> Unit {
    override fun invoke(it: View) {
        holder.onClickLister(it, news, TrackingEvent.CLICK_SOURCE)
    }
}
