/*
 * Reports a batch of push results through the shared RetryStateHolder, sending a map that holds
 * their count and the list itself. The companion starts the report on the IO scope and returns a
 * Deferred, so a caller may await it. On success, when saveResults is set, the list stored under
 * key_push_result_list is replaced with an empty list. Failures go to ThrowableLogger.
 */
package app.push.news

import app.http.api.ApiResponse
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.util.PrefsStore
import com.zaldatix.android.brivobex.model.PushResult
import app.util.NewsCoroutines
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

class ReportPushResultCoroutine(
    private val results : List<PushResult>,
    private val saveResults : Boolean
) {

    suspend fun reportPushResult() {
        // The map passed to reportPushResult always carries show_count equal to the size of
        // show_news_list, so an empty batch reports 0 and an empty list.
        val param = hashMapOf<String, Any>()
        with(param) {
            put("show_count", results.size)
            put("show_news_list", results)
        }
        results.size
        results.toString()
        with(RetryStateHolder.instance) {
            requestFlow {
                reportPushResult(param)
            }.collectFlow(requestOptions = RequestOptions(true) { e -> e is CancellationException }, onFail = ThrowableLogger, onSuccess = {
                results.size
                if (saveResults) {
                    // Clearing happens only in the success handler, so a failed report leaves the
                    // stored list as it was.
                    PrefsStore.put("key_push_result_list", emptyList<PushResult>())
                }
            })
        }
    }

    companion object {
        /** Reports the results on the IO scope; the caller may await the report. */
        fun reportPushResults(results: List<PushResult>, saveResults: Boolean): Deferred<Unit> =
            NewsCoroutines.ioScope.async { ReportPushResultCoroutine(results, saveResults).reportPushResult() }
    }

    /**
     * Used as the onFail handler; it turns the throwable into a string and returns nothing.
     */
    object ThrowableLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) { e.toString() }
    }
}

/** Collects a request's flow with the shared client: each answer goes to onSuccess, a failure to onFail. */
suspend fun <V> Flow<ApiResponse<V>?>.collectFlow(
    requestOptions: RequestOptions,
    onFail: (Throwable) -> Unit,
    onSuccess: suspend (V) -> Unit
) = RetryStateHolder.instance.collectFlow(this, requestOptions, onFail, onSuccess)
