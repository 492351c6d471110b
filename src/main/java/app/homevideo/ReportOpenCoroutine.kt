/*
 * Sends an open-news report for a video: builds request parameters from the news item and the
 * duration, runs openNews through RetryStateHolder's request flow, then collects that flow.
 */
package app.homevideo

import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.News
import kotlinx.coroutines.CoroutineScope

internal class ReportOpenCoroutine(
    private val news: News,
    private val videoDuration: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RetryStateHolder.instance
        val flow = holder.requestFlow {
            val params = HashMap<String, Any?>().apply {
                put("obj_type", news.objType)
                put("news_id", news.newsId)
                // type and source are the same fixed codes on every report sent from here.
                put("type", 3)
                put("category_id", news.categoryId)
                put("tags", news.tags)
                put("source", 9)
                put("second", videoDuration)
            }
            openNews(params)
        }
        holder.collectFlow(flow)
    }
}
