package app.home

import kotlinx.coroutines.delay

private suspend fun retryHeadLinesJob(
    viewModel: NewsViewModel,
    nextPage: Int,
) {
    // Each retry bumps dataCount and waits maxCount milliseconds before loading the page.
    viewModel.dataCount++
    delay(viewModel.maxCount)
    viewModel.loadHeadLinesNews(nextPage)
}
