/*
 * Counts a retry in pageOffset, waits for maxCount, then loads the same city news page again.
 */
package app.home

import kotlinx.coroutines.delay

private suspend fun retryFollowCityJob(
    viewModel: NewsViewModel,
    localName: String,
    cityName: String,
    nextPage: Int,
) {
    viewModel.pageOffset++
    delay(viewModel.maxCount)
    viewModel.loadCityNews(localName, cityName, nextPage)
}
