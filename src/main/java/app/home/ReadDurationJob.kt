/*
 * Fetches the user's read duration and posts it to MeViewModel. ReadDurationSourceSelector
 * supplies the request flow, which is collected through the shared RetryStateHolder with the
 * cancellation predicate. Failures go to ReadDurationErrorLogger and successful results to
 * ReadDurationPoster.
 */
package app.home

import app.http.api.ApiDelegateDefaults
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder

class ReadDurationJob(
    private val viewModel: MeViewModel,
) {
    suspend fun run() {
        val flow = ApiDelegateDefaults.requestFlow(
            RetryStateHolder.getInstance(),
            null,
            ReadDurationSourceSelector,
        )
        val options = RequestOptions(true, CancellationRetryPolicy)
        val collectionRetryHandler = RetryStateHolder.getInstance()
        val errorHandler = ReadDurationErrorLogger
        val onSuccess = ReadDurationPoster(viewModel)
        collectionRetryHandler.collectFlow(
            flow,
            options,
            errorHandler,
            onSuccess,
        )
    }
}
