/*
 * Error predicate that is true only for CancellationException, including subclasses.
 */
package app.newscontent

import app.http.api.ErrorPredicate
import java.util.concurrent.CancellationException

class CancellationCheck : ErrorPredicate {
    override fun test(e: Throwable): Boolean {
        return e is CancellationException
    }
}
