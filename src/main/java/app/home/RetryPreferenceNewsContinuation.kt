/*
 * Retries a category load by raising the page size by one, waiting viewModel.maxCount, then
 * reloading with load key 0.
 */
package app.home

import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import kotlinx.coroutines.delay

internal class RetryPreferenceNewsContinuation(
    private val viewModel: NewsViewModel,
    private val category: NewsCategory,
) {

    suspend operator fun invoke() {
        viewModel.pageSize++
        delay(viewModel.maxCount)
        viewModel.loadCategoryNews(category, loadKey = 0)
    }
}
