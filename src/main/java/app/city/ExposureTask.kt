package app.city

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Reports one news row that NewsExposureTracker found fully on screen: a show of its module
 * (from: "feed", "feed_edited", "top", "LocalTop") on the tracker's tab. RecommendModuleActionEvent
 * sends a show once per page and module. Only action 1 (show) is posted by the tracker.
 */
class ExposureTask(
    private val tracker: NewsExposureTracker,
    private val from: ObjectRef<String>,
    private val news: News,
    private val action: Int
) : Runnable {
    override fun run() {
        if (action != 1) return
        RecommendModuleActionEvent.onEvent(pageOf(tracker.fromTag), from.element ?: "feed", "show", news)
    }

    /** The analytics page of a feed tab: "foryouNews" is "foryou", "localNews" is "local". */
    private fun pageOf(tab: String): String = when (tab) {
        "foryouNews" -> RecommendModuleActionEvent.PAGE_FORYOU
        "localNews" -> RecommendModuleActionEvent.PAGE_LOCAL
        "topicNews" -> RecommendModuleActionEvent.PAGE_TOPIC
        else -> tab.removeSuffix("News")
    }
}
