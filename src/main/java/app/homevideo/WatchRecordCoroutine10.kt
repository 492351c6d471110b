/*
 * Marks a news item as watched in the fragment's video repository, then reports the current
 * wall-clock time in milliseconds as its watch time, in that order.
 */
package app.homevideo

import com.zaldatix.android.brivobex.model.News
import kotlinx.coroutines.CoroutineScope

internal class WatchRecordCoroutine10(
    private val fragment: BaseVideoFragment,
    private val news: News
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val newsId = news.newsId
        fragment.videoRepository.markWatched(newsId)
        val currentTimeMillis = System.currentTimeMillis()
        fragment.videoRepository.reportWatchTime(news.newsId, currentTimeMillis)
    }
}
