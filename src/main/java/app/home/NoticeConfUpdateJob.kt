/*
 * Pushes the current user's notice settings to the server, building the request flow from
 * NoticeConfigRequestFlow and collecting it through the shared RetryStateHolder instance. Failures
 * go to NoticeErrorHandler, which empties the notice list; success goes to a callback that does
 * nothing.
 */
package app.home

import app.http.api.ApiDelegateDefaults
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession

internal class NoticeConfUpdateJob(
    private val viewModel: NoticeViewModel,
) {
    suspend fun run() {
        // With no signed-in user, the job returns before any request is built.
        val currentUser = UserSession.getCurrentUser() ?: return
        val flow = ApiDelegateDefaults.requestFlow(
            RetryStateHolder.getInstance(),
            null,
            NoticeConfigRequestFlow(currentUser),
        )
        val options = RequestOptions(true, NoticeCancellationRetryPolicy)
        val collectionRetryHandler = RetryStateHolder.getInstance()
        val errorHandler = NoticeErrorHandler(viewModel)
        val onSuccess = NoticeConfAckJob
        collectionRetryHandler.collectFlow(
            flow,
            options,
            errorHandler,
            onSuccess,
        )
    }
}
