package app.cards

import android.view.View
import app.news.detail.NewsDetailNavigator
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity

/**
 * Item clicks of the For you feed: opens a news item or its comments, a media's page, the location
 * screen, or drops the location prompt.
 */
class NewsClickListener(private val fragment: ForyouFragment) : (View, Any?, TrackingEvent?) -> Unit {
    override fun invoke(view: View, any: Any?, type: TrackingEvent?) {
        if (any == null || type == null || !fragment.isAdded) return
        when (type) {
            TrackingEvent.CLICK_NEW, TrackingEvent.DETAIL_CLICK_NEWS, TrackingEvent.CLICK_FORYOU_DAILY_TRENDS,
            TrackingEvent.CLICK_FORYOU_TOP, TrackingEvent.CLICK_EDITOR_CHOICE_RECOMMEND_NEWS -> {
                if (any is News) {
                    RecommendModuleActionEvent.onEvent("foryou", "feed", "click", any)
                    NewsDetailNavigator.openNewsDetail(
                        fragment.requireActivity(), any, paramBean = LoadParamBean("ForYou", 0, 0L)
                    )
                }
            }

            TrackingEvent.CLICK_MEDIA_SOURCE, TrackingEvent.CLICK_SOURCE -> {
                when (any) {
                    is NewsMediaV2 -> SelneTixActivity.start(fragment.requireActivity(), any.mediaId, false)
                    is News -> SelneTixActivity.start(fragment.requireActivity(), any.mediaId, false)
                }
            }

            TrackingEvent.CLICK_COMMENT -> {
                if (any is News) {
                    CommentListActivity.start(fragment.requireActivity(), any.objType, any.newsId)
                }
            }

            TrackingEvent.CLICK_LOCATION_YES -> {
                OpenLocationAction(fragment)()
            }

            TrackingEvent.CLICK_LOCATION_NO -> {
                if (any is NewsModel.ForyouLocationItem) {
                    fragment.removeItem(any, fragment.newsAdapter?.currentList ?: return)
                }
            }

            else -> {}
        }
    }
}
