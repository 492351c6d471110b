/*
 * Error predicate matching only coroutine cancellation exceptions, passed into the
 * notice-configuration request options.
 */
package app.home

import app.http.api.ErrorPredicate
import kotlinx.coroutines.CancellationException

internal object NoticeCancellationRetryPolicy : ErrorPredicate {
    override fun test(e: Throwable) = e is CancellationException
}
