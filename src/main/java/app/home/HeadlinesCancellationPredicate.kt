/*
 * Matches only CancellationException, letting callers treat cancellation apart from other errors.
 */
package app.home

import app.http.api.ErrorPredicate
import java.util.concurrent.CancellationException

class HeadlinesCancellationPredicate() : ErrorPredicate {
    override fun test(error: Throwable): Boolean = error is CancellationException
}
