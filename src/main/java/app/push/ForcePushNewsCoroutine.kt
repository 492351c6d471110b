/*
 * Picks one news item from a page of force-pushed news and passes it to the callback. An empty
 * page, or no item that resolves, ends in onFailure.
 */
package app.push

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse

class ForcePushNewsCoroutine(
    private val callback: ResultCallback<News>,
    private val source: PushDataSource
) {
    suspend fun run(response: PageResponse<News>) {
        val list = response.list
        if (list.isNullOrEmpty()) {
            callback.onFailure()
            return
        }
        var result: News? = null
        for (news in list) {
            // Stops at the first item that resolves to a news item.
            if (result != null) break
            // If the id is already stored locally, the first stored match is used instead; a null
            // there moves on to the next item.
            val isNoInter = source.repository.queryByNewsId(news.newsId) != null
            result = if (isNoInter) {
                source.repository.queryNewsList(news.newsId).firstOrNull()
            } else {
                news
            }
        }
        if (result == null) {
            callback.onFailure()
        } else {
            callback.onSuccess(result)
        }
    }
}
