/*
 * Runs a logout request flow through the requester held by RetryStateHolder; success refreshes the
 * sign state with true, while any reported error posts false to the third-party sign-out LiveData.
 */
package app.home

import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import java.util.concurrent.CancellationException

internal class DelAccountContinuation(private val viewModel: MeViewModel) {

    suspend operator fun invoke() {
        // The same requester builds the flow and executes it.
        val requester = RetryStateHolder.requester
        executeFlowCollect@ requester.executeFlowCollect(
            flow = requester.requestFlow { logout() },
            // cancellations are passed through instead of being reported as errors
            options = RequestOptions(
                true,
                ErrorPredicate { it is CancellationException }
            ),
            onError = {
                viewModel.thirdPartySignedOut.postValue(false)
            },
            onSuccess = {
                viewModel.refreshSignState(true)
            }
        )
    }
}
