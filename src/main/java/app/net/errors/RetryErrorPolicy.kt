/*
 * Classifies a thrown error as retryable or not. handle and report both pass the error to
 * isRetryable, and report discards the answer. isRetryable returns true for any IOException, which
 * covers timeouts and unknown hosts. It also returns true for a CancellationException whose direct
 * cause is such an error, and false for everything else.
 */
package app.net.errors

import app.http.api.ErrorCallback
import com.common.android.coroutinehttp.lib.ApiException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class RetryErrorPolicy : ErrorCallback<Boolean> {

    override fun handle(err: Throwable): Boolean {
        (err).toString()
        return isRetryable(err)
    }

    // True for network failures, also when they are the cause of a cancellation; API errors are not.
    fun isRetryable(e: Throwable): Boolean {
        if (e is java.net.SocketTimeoutException) return true
        if (e is UnknownHostException) return true
        if (e is IOException) return true

        if (e is ApiException) return false

        (e ).toString()
        // Only the immediate cause is checked, so a network error nested deeper under the
        // cancellation still yields false.
        if (e is CancellationException) {
            val cancel = e.cause
            if (cancel != null) {
                if (cancel is SocketTimeoutException || cancel is UnknownHostException || cancel is IOException) {
                    cancel.toString()
                    return true
                }
                cancel.toString()
            }
        }

        return false
    }

    override fun report(e: Exception) {
        isRetryable(e)
    }
}
