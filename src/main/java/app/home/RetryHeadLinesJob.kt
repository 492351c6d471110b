/*
 * Increments dataCount, waits for maxCount, then reloads the headlines. The JvmName keeps the
 * extension from clashing with the private function's identical JVM signature.
 */
package app.home

import kotlinx.coroutines.delay

private suspend fun retryHeadLinesJob(
    viewModel: NewsViewModel,
    nextPage: Int,
) {
    viewModel.dataCount++
    delay(viewModel.maxCount)
    viewModel.loadHeadLinesNews(nextPage)
}

/** The headlines retry as HeadlinesErrorHandler starts it. */
@JvmName("retryHeadLinesJobOf")
internal suspend fun NewsViewModel.retryHeadLinesJob(nextPage: Int) = retryHeadLinesJob(this, nextPage)
