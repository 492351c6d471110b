/*
 * Delays a reconnect attempt, then completes the given deferred with connectWithRetry's result for
 * the same retry count.
 */
package app.pay

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlin.math.pow

internal suspend fun launchRetryCall(
    retry: Int,
    emit: CompletableDeferred<BillingConnectionResult>
) {
    // Exponential backoff: wait 2^retry seconds before reconnecting
    delay((2.0.pow(retry.toDouble()) * 1000).toLong())
    emit.complete(BillingClientWrapper.connectWithRetry(retry))
}
