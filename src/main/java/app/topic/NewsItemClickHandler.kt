/*
 * Routes taps on topic news items. Repeated rapid taps are dropped, and the comment event opens
 * the comment list. Any other event logs the click and the recommend action, then opens the news
 * detail screen.
 */
package app.topic

import android.view.View
import app.selnetix.TrackingEvent
import app.news.detail.NewsDetailNavigator
import app.util.NewsUiUtils
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity

class NewsItemClickHandler(val fragment: TopicFragment) :
    Function3<View, Any, TrackingEvent, Unit> {

    override fun invoke(view: View, item: Any, event: TrackingEvent) {
        if (NewsUiUtils.isRapidTap()) {
            return
        }
        // The first event type is ignored; every type other than the comment one opens the news
        when (event.ordinal) {
            0 -> {

            }
            23 -> {
                // Items that are not News are ignored in both branches.
                if (item is News) {
                    fragment.apply {
                        CommentListActivity.start(
                            requireContext(), item.objType,
                            item.newsId
                        )
                    }
                }
            }
            else -> {
                if (item is News) {
                    var topicName = fragment.topicName?.id
                    // The value is the topic id as a string, or "null" when no topic is set.
                    UpEventHelper.reportEventWithValue(
                        "TopticNews_Click", "Topic_ID", "${topicName}"
                    )
                    RecommendModuleActionEvent.onEvent(
                        "Topic",
                        "feed",
                        "click",
                        item
                    )

                    val title = item.title
                    // Marks the item as read in memory before leaving the list.
                    item.isRead = 1

                    val params = app.news.detail.NewsDetailNavigator.IntentParams().apply {
                        newsAutoId = item.id
                        newsId = item.newsId
                        // Items for which isHistoryNews() is true open as "historyToday", and all
                        // others as "foryou".
                        forceType = if(item.isHistoryNews()) "historyToday" else "foryou"
                        recommendSource = 5
                    }
                    // requireActivity throws if the fragment is no longer attached.
                    app.news.detail.NewsDetailNavigator.launch(fragment.requireActivity(), params)
                }
            }
        }

    }
}
