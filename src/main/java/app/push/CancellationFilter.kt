/*
 * An error predicate that matches only CancellationException and its subclasses.
 */
package app.push

import app.http.api.ErrorPredicate
import java.util.concurrent.CancellationException

class CancellationFilter : ErrorPredicate {
    override fun test(error: Throwable): Boolean {
        return error is CancellationException
    }
}
