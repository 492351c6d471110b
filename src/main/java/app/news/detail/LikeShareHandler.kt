/*
 * Copies share, like and read counts from a like-share event into the detail activity's news and
 * rebinds its LikeShareView.
 */
package app.news.detail

import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import com.zaldatix.android.brivobex.widget.LikeShareView

class LikeShareHandler(
    private val activity: NewsDetailActivity
) : (LikeShareEvent) -> Unit {
    override fun invoke(likeShareEvent: LikeShareEvent) {
        if (!likeShareEvent.isFromViewSelf) {
            val news = activity.news
            if (news != null && likeShareEvent.news.newsId == news.newsId) {
                news.showShareCount = likeShareEvent.news.shareCount
                news.showLikeCount = likeShareEvent.news.likeCount
                news.readCount = likeShareEvent.news.readCount
                // The view is bound with the event's news, not the activity's, so it shows the
                // event's raw counts.
                val likeShareView: LikeShareView = activity.binding.likeShareView
                likeShareView.bindNews(likeShareEvent.news)
            }
        }
    }
}
