/*
 * Marks the news as read in the repository, then records the current time as its read time.
 */
package app.news.detail

import com.zaldatix.android.brivobex.model.News

internal class NewsReadMarker(
    private val viewModel: NewsDetailViewModel,
    private val news: News,
) {
    suspend fun mark() {
        viewModel.repository.markRead(news.newsId)
        viewModel.repository.saveReadTime(news.newsId, System.currentTimeMillis())
    }
}
