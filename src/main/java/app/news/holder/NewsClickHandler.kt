/*
 * Wraps one `News` so that a click passes the view and that news to the owner's `onClickLister` as
 * `DETAIL_CLICK_NEWS`.
 */
package app.news.holder

import android.view.View
import com.zaldatix.android.brivobex.model.News
import app.selnetix.TrackingEvent

class NewsClickHandler(
    val owner: NewsItemViewHolder,
    val news: News
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        owner.onClickLister.invoke(v, news, TrackingEvent.DETAIL_CLICK_NEWS)
    }
}
