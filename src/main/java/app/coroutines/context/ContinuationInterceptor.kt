package app.coroutines.context

import kotlin.coroutines.CoroutineContext

interface ContinuationInterceptor : CoroutineContext.Element {
    /**
     * The key that defines *the* context interceptor.
     */
    companion object Key : CoroutineContext.Key<ContinuationInterceptor>
    /**
     * Returns a wrapper around the specified [continuation] that intercepts all its
     * resumptions.
     */
    fun <T> intercept(continuation: Continuation2<T>): Continuation2<T>
    /**
     * Releases the given [continuation] once it is no longer needed.
     */
    fun releaseInterceptedContinuation(continuation: Continuation2<*>)
}
