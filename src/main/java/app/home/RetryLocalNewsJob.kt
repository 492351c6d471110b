package app.home

import kotlinx.coroutines.delay

class RetryLocalNewsJob constructor(
    private val viewModel: NewsViewModel, private val index: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Count this attempt, wait the retry delay, then reload
        viewModel.cityIndex++
        delay(viewModel.maxCount)
        // Reloads the same index that the earlier attempt used.
        viewModel.loadForyouNews(index)
    }
}
