/*
 * Increments retryCount, waits for maxCount, then reloads the news list at nextPage.
 */
package app.home

import kotlinx.coroutines.delay

internal suspend fun retryForYouJob(
    viewModel: NewsViewModel,
    nextPage: Int,
) {
    viewModel.retryCount++
    delay(viewModel.maxCount)
    viewModel.loadNewsList(nextPage)
}
