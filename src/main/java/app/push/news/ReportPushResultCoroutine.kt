package app.push.news

import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.util.PrefsStore
import com.zaldatix.android.brivobex.model.PushResult
import java.util.concurrent.CancellationException

class ReportPushResultCoroutine(
    private val results : List<PushResult>,
    private val saveResults : Boolean
) {

    suspend fun reportPushResult() {
        // The request body carries the result count under show_count and the full list under
        // show_news_list.
        val param = hashMapOf<String, Any>()
        with(param) {
            put("show_count", results.size)
            put("show_news_list", results)
        }
        results.size
        results.toString()
        with(RetryStateHolder.instance) {
            // A CancellationException is passed to the request options predicate, so cancellation
            // is told apart from an ordinary failure.
            requestFlow {
                reportPushResult(param)
            }.collectFlow(requestOptions = RequestOptions(true) { e -> e is CancellationException }, onFail = ThrowableLogger, onSuccess = {
                results.size
                if (saveResults) {
                    // After a successful report the stored list is replaced by an empty one, so
                    // the same results are not sent twice.
                    PrefsStore.put("key_push_result_list", emptyList<PushResult>())
                }
            })
        }
    }

    object ThrowableLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) { e.toString() }
    }
}
