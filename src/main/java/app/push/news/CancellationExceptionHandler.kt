/*
 * Answers the ErrorPredicate test with true only for java.util.concurrent.CancellationException
 * and its subclasses.
 */
package app.push.news

import app.http.api.ErrorPredicate
import java.util.concurrent.CancellationException

class CancellationExceptionHandler : ErrorPredicate {

    override fun test(e: Throwable): Boolean {
        return e is CancellationException
    }
}
