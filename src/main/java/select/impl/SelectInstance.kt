package select.impl

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle

/**
 * Instance of a select call that clauses register in and complete through.
 */
internal interface SelectInstance<in R> {
    /**
     * Context of the coroutine performing the select.
     */
    val context: CoroutineContext

    /**
     * Tries to complete the select for the given clause object and returns whether it succeeded.
     */
    fun tryResume(idempotent: Any, otherwise: Any?): Boolean

    /**
     * Stores the disposable handle registered by a clause.
     */
    fun setDisposableHandle(handle: DisposableHandle)

    /**
     * Stores the result of this select.
     */
    fun setResult(result: Any?)
}
