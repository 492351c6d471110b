/*
 * Loads one news item for the view model, serving it straight from the repository when stored and
 * otherwise fetching the election detail over the network.
 */
package app.newscontent

import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder

class ElectionFullContentNewsJob(
    private val viewModel: MyContentViewModel2,
    private val newsId: Long
) {
    suspend operator fun invoke() = execute()

    suspend fun execute() {
        val localNews = viewModel.repository.getNewsById(newsId)
        if (localNews != null) {
            viewModel.newsResult.postValue(0 to localNews)
        } else {
            viewModel.refreshState.postValue(true)
            val requester = RetryStateHolder.instance
            // The request sends news_id as a string; responses go to ElectionDetailJob and
            // ElectionErrorHandler is passed as the error handler, both of which clear the refresh
            // flag set above.
            requester.collectFlow(
                requester.requestFlow { getElectionDetail(mapOf("news_id" to newsId.toString())) },
                RequestOptions(true, CancellationCheck()),
                ElectionErrorHandler(viewModel)
            ) { rsp ->
                ElectionDetailJob(viewModel).execute(rsp)
            }
        }
    }
}
