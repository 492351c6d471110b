/*
 * Loads news categories on the IO dispatcher with exceptionLogger added to the context. It posts
 * the result to the view model's categories. When the first request returns an empty list, it
 * posts a second request's result instead, even if that one is empty too.
 */
package app.settings

import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RequestCategoriesCoroutine(
    private val viewModel: InterestsViewModel
) {
    suspend fun invokeSuspend() {
        val context = Dispatchers.IO + NewsCoroutines.exceptionLogger
        withContext(context) {
            val categories: List<NewsCategory> =
                viewModel.disposables.getNewsMediaCategoryList(true)
            if (categories.isNotEmpty()) {
                // postValue is used because this block runs on an IO thread, not the main thread.
                viewModel.categories.postValue(categories)
            } else {
                // Nothing from the first request: post the result of a request with false instead.
                viewModel.categories.postValue(
                    viewModel.disposables.getNewsMediaCategoryList(false)
                )
            }
        }
    }
}
