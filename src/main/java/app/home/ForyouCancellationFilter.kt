/*
 * Error predicate that accepts only CancellationException and its subclasses.
 */
package app.home

import app.http.api.ErrorPredicate
import java.util.concurrent.CancellationException

/** 判断异常是否为协程取消。 */
internal val ForyouCancellationFilter: ErrorPredicate = object : ErrorPredicate {
    override fun test(e: Throwable) = e is CancellationException
}
