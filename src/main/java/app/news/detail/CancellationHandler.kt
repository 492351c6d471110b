/*
 * Predicate that is true only for java.util.concurrent.CancellationException and its subclasses.
 */
package app.news.detail

import app.http.api.ErrorPredicate
import java.util.concurrent.CancellationException

class CancellationHandler : ErrorPredicate {

    override fun test(cause: Throwable) = cause is CancellationException
}
