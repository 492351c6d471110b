/*
 * Wraps getUserPreferencesSimple in a request flow from the shared RetryStateHolder instance, then
 * collects that flow so that either outcome ends up in categoryNames.
 */
package app.settings

import com.zaldatix.android.brivobex.network.rsp.TopicsResp
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import java.util.concurrent.CancellationException

// Loads the topics and posts them; posts an empty list on failure.
class LoadTopicsJob(private val viewModel: MyTopicsViewModel) {

    suspend fun run() {
        val requester = RetryStateHolder.instance
        val flow = requester.requestFlow { getUserPreferencesSimple() }
        // Arguments go flow, options, error handler, success handler. postValue lets either
        // handler run off the main thread.
        requester.collectFlow(
            flow,
            RequestOptions(true, object : ErrorPredicate {
                // Only CancellationException satisfies this predicate.
                override fun test(e: Throwable): Boolean = e is CancellationException
            }),
            { e: Throwable ->
                viewModel.categoryNames.postValue(ArrayList())
            },
            { resp: TopicsResp ->
                viewModel.categoryNames.postValue(resp.list)
            }
        )
    }
}
