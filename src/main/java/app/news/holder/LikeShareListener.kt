/*
 * Relays each news change from a LikeShareView to the footer holder's onClickListener, with its
 * likeShareView and the DETAIL_VIEW_CHANGE_LIKE event.
 */
package app.news.holder

import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.widget.LikeShareView

class LikeShareListener(private val binding: NewsFooterHolder):LikeShareView.LikeShareListener {
    override fun onNewsChanged(news: News) {
        binding.onClickListener(binding.binding.likeShareView, news, TrackingEvent.DETAIL_VIEW_CHANGE_LIKE)
    }

}
