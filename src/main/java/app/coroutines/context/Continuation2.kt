package app.coroutines.context

import kotlin.coroutines.CoroutineContext

/**
 * Contravariant in T, so a Continuation2<Any?> can stand in for any Continuation2<T>.
 */
interface Continuation2<in T> {
    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    val context: CoroutineContext
    /**
     * Resumes the execution of the corresponding coroutine with [result].
     */
    fun resumeWith(result: Result<T>)
}
