/*
 * Routes clicks from the latest news list to screens. After a rapid-tap guard, a news click marks
 * the item read and, inside MainActivity, reports it and opens the detail screen. Media-source,
 * comment and source clicks open their activities.
 */
package app.cards

import android.view.View
import app.selnetix.TrackingEvent
import app.news.detail.NewsDetailNavigator
import app.util.NewsUiUtils
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsMedia
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity

class LatestNewsClickHandler(private val fragment: HeadlinesFragment) : ((View, Any, TrackingEvent) -> Unit) {
    override fun invoke(view: View, any: Any, type: TrackingEvent) {
        // Drops the whole event, whatever its type, when taps come too fast.
        if (NewsUiUtils.isRapidTap()) {
            return
        }
        when (type) {
            TrackingEvent.CLICK_NEW, TrackingEvent.DETAIL_CLICK_NEWS -> {
                // This cast is hard, so a payload that is not News throws here.
                val news = any as News
                // Marked read before the activity check, so the flag is set even outside
                // MainActivity.
                news.isRead = 1
                if (fragment.activity is MainActivity) {
                    UpEventHelper.reportSimpleEvent("LatestNews_Click")
                    RecommendModuleActionEvent.onEvent("Latest", "feed", "click", news)
                    // Passes the fragment's current page and the view model's page offset, widened
                    // to Long, to the detail screen.
                    val loadParamBean = LoadParamBean("", fragment.currentPage, fragment.homeViewModel.pageOffset.toLong())
                    NewsDetailNavigator.openNewsDetail(fragment.requireActivity(), news, paramBean = loadParamBean)
                }
            }
            // Here the media id comes from a News, while CLICK_SOURCE below reads it from a
            // NewsMedia; both open the same activity.
            TrackingEvent.CLICK_MEDIA_SOURCE -> {
                (any as? News)?.let {
                    SelneTixActivity.start(fragment.requireActivity(), it.mediaId, false)
                }
            }
            TrackingEvent.CLICK_NEW_LIST_COMMENT -> {
                (any as? News)?.let {
                    CommentListActivity.start(fragment.requireActivity(), it.objType, it.newsId, false)
                }
            }
            TrackingEvent.CLICK_SOURCE -> {
                (any as? NewsMedia)?.let {
                    SelneTixActivity.start(fragment.requireActivity(), it.mediaId, false)
                }
            }
            else -> {}
        }
    }
}
