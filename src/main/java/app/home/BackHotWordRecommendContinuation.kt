/*
 * Holding the view model's load mutex, fetches the cover recommendation at index 0 and posts it as
 * popup news; a null result posts nothing.
 */
package app.home

import kotlinx.coroutines.sync.withLock

internal class BackHotWordRecommendContinuation(private val viewModel: NewsViewModel) {

    suspend operator fun invoke() {
        viewModel.loadMutex.withLock {
            val news = viewModel.getRecommendWithCover(0)
            news.toString()
            news?.let {
                it.newsId
                viewModel.popupNewsLiveData.postValue(it)
            }
        }
    }
}
