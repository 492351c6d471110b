/*
 * Error predicate that matches only CancellationException, for use as a request-options filter.
 */
package app.news.detail

import app.http.api.ErrorPredicate
import java.util.concurrent.CancellationException

internal class FullContentCancellationFilter : ErrorPredicate {
    override fun test(error: Throwable): Boolean {
        return error is CancellationException
    }
}
