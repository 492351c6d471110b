/*
 * Starts a coroutine by intercepting a continuation and passing it with Unit to j_2.a. If that
 * throws, the failure is first delivered to a second continuation and then rethrown, so both the
 * waiting continuation and the caller see the error.
 */
@file:JvmName("CoroutineLaunchers")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import qq.a_2
import vq.j_2

internal fun startCoroutineOrFail(completion: Continuation<Unit>, resolve: Continuation<*>) {
    try {
        val continuation = completion.intercepted()
        j_2.a(continuation, Unit, null)
        return
    } catch (e: Throwable) {
        // The failure is reported to the second continuation before it propagates
        resolve.resumeWith(Result.failure(e))
        throw e
    }
}

internal fun <R, T> startCoroutineUndispatched(
    collector: suspend R.() -> T,
    receiver: R,
    result: Continuation<T>
) {
    try {
        // The coroutine is built with result as its completion, and intercepted() then wraps it
        // with the context's interceptor, if there is one.
        val continuation = collector.createCoroutineUnintercepted(receiver, result).intercepted()
        j_2.a(continuation, Unit, null)
        return
    } catch (e: Throwable) {
        (result as a_2<*>).resumeWith(Result.failure(e))
        throw e
    }
}
