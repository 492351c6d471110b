/*
 * Bridges an Android OutcomeReceiver callback to a coroutine Continuation, resuming it with the
 * result or with the error as an exception. The inherited AtomicBoolean records whether an outcome
 * has arrived.
 */
package app.continuation

import android.os.Build
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@RequiresApi(Build.VERSION_CODES.S)
class ContinuationOutcomeReceiver<R, E : Throwable>(private val continuation: Continuation<in R>) :
    AtomicBoolean(false), OutcomeReceiver<R, E> {
    override fun onError(error: E) {
        // Only the first outcome, result or error, resumes the continuation; later calls are
        // dropped, since resuming a continuation twice throws.
        if (compareAndSet(false, true)) {
            continuation.resumeWithException(error)
        }
    }

    override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            continuation.resume(result)
        }
    }

    override fun toString(): String {
        return "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
    }
}
