package app.task

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent

/**
 * Posted for a news item the detail page's titled news list found fully on screen: kind 7 reports
 * it as a show of the detail page's related-news module.
 */
class NewsVisibleTask(private val news: News, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> RecommendModuleActionEvent.onEvent(
                RecommendModuleActionEvent.PAGE_DETAIL,
                RecommendModuleActionEvent.module_type_relate_news,
                RecommendModuleActionEvent.action_show,
                news
            )
        }
    }
}
