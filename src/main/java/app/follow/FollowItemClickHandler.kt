/*
 * Routes clicks in the follow feed, identified by the TrackingEvent argument, to their targets.
 * These are news detail through the fragment's result launcher, the media page, the comment list,
 * the media discovery screen, or dismissing the hint header. Rapid repeated taps are dropped
 * before any dispatch, and most branches report an analytics event first. Each event expects a
 * particular data payload, and events not listed do nothing.
 */
package app.follow

import app.news.detail.NewsDetailNavigator
import app.util.NewsUiUtils
import app.util.UpEventHelper
import android.view.View
import com.zaldatix.android.brivobex.core.eventbus.SwitchNewTabEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity
import com.zaldatix.android.brivobex.ui.settings.discovery.DiscoveryMediaActivity
import app.selnetix.TrackingEvent
import app.bus.EventBusHolder

/**
 * 消息流列表点击事件协调器<p>
 *
 * 处理多种点击动作：<br>
 * 1. 点击新闻，唤起新闻详情页<br>
 * 2. 点击媒体，唤起媒体主页<br>
 * 3. 点击评论区，唤起评论列表页<br>
 * 4. 点击添加媒体，唤起发现媒体页<br>
 * 5. 关闭列表头部提示<br>
 */
class FollowItemClickHandler(
    private val fragment: FollowFragment
) :
    Function3<View, Any?, TrackingEvent?, Unit> {

    override fun invoke(view: View, data: Any?, event: TrackingEvent?) {
        // Checked first, so a double tap neither reports twice nor opens two screens.
        if (NewsUiUtils.isRapidTap()) {
            return
        }

        when (event) {
            TrackingEvent.CLICK_TOPIC_NEWS, TrackingEvent.CLICK_NEW -> {
                // These two events must carry a News; any other payload makes the cast throw.
                val news = data as News
                news.isRead = 1
                UpEventHelper.reportSimpleEvent("Me_Following_News_Click")
                // resultLauncher is nullable; if it is null nothing opens, though the read flag
                // and the report above have already been applied.
                fragment.resultLauncher?.launch(NewsDetailNavigator.IntentParams().apply {
                    upEventFrom = "Follow"
                    newsAutoId = news.id
                    newsId = news.newsId
                    paramBean = LoadParamBean("", fragment.pageNumber, 0L)
                    recommendSource = 6
                })
            }
            // Media-source clicks carry a NewsMediaV2, while CLICK_SOURCE below carries a News;
            // both open the same media page by media id, but only this one is reported.
            TrackingEvent.CLICK_MEDIA_SOURCE -> {
                if (data is NewsMediaV2) {
                    UpEventHelper.reportSimpleEvent("Me_Following_Media_Click")
                    SelneTixActivity.start(
                        fragment.requireActivity(),
                        data.mediaId,
                        false
                    )
                }
            }
            TrackingEvent.CLICK_SOURCE -> {
                if (data is News) {
                    SelneTixActivity.start(
                        fragment.requireActivity(),
                        data.mediaId,
                        false
                    )
                }
            }
            TrackingEvent.CLICK_COMMENT -> {
                if (data is News) {
                    UpEventHelper.reportSimpleEvent("Me_Following_Comments_Click")
                    CommentListActivity.start(
                        fragment.requireActivity(),
                        data.objType,
                        data.newsId
                    )
                }
            }
            TrackingEvent.CLICK_DISCOVER -> {
                UpEventHelper.reportSimpleEvent("Me_Following_AddMedia_Click")
                // fragment.activity is nullable here, whereas CLICK_COMMENT_MORE_HINT passes
                // requireActivity(), which throws when the fragment is detached.
                DiscoveryMediaActivity.start(fragment.activity)
            }
            TrackingEvent.CLICK_GO_TO_FOLLOWING_PAGE -> { // 复用
                DiscoveryMediaActivity.start(fragment.activity)
            }
            TrackingEvent.CLICK_COMMENT_MORE_HINT -> {
                DiscoveryMediaActivity.start(fragment.requireActivity())
            }
            TrackingEvent.CLICK_HINT_HEADER -> {
                val switchEvent = SwitchNewTabEvent()
                // The tab switch is posted through the shared bus; if the provider yields no bus
                // the post is skipped, but the header is still removed below.
                EventBusHolder.provider.get()?.postEvent(
                    false,
                    SwitchNewTabEvent::class.java.name,
                    switchEvent
                )
                // Removal runs only while the fragment is attached; the catch covers an empty
                // list, where items[0] throws.
                if (fragment.isAdded) {
                    // 移除列表顶部的提示项
                    try {
                        val items = fragment.followAdapter.currentList.toMutableList()
                        // Only position 0 is checked, so a hint header at any other position
                        // stays.
                        if (items[0] is NewsModel.HintHeadItem) {
                            items.removeAt(0)
                            fragment.followAdapter.submitList(items)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {}
        }
    }

}
