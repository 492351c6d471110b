package select.impl

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
/* Library internals (kotlinx.coroutines CancelHandler, Waiter, Segment, OpDescriptor), not rebuilt; left out:
import qq.i_2
import qq.k_2
import qq.v2_2
*/
import kotlinx.coroutines.DisposableHandle
/* Library internals (kotlinx.coroutines CancelHandler, Waiter, Segment, OpDescriptor), not rebuilt; left out:
import vq.z_2
*/

internal class SelectBuilderImpl<R>(
) : SelectInstance<R> {

    /**
     * Read and written only through stateUpdater. trySelect expects regState or a List here before
     * a clause is added.
     */
    @Volatile
    private var state: Any? = null

    // A state holding one of these is treated like a completed select.
    inner class SelectedMarker

    @JvmField
    var result: Any? = null
    @JvmField
    var disposableHandle: DisposableHandle? = null

    /* Library internals (kotlinx.coroutines CancelHandler, Waiter, Segment, OpDescriptor), not rebuilt; left out:
    // Moves the state to cancelled unless the select has already completed.
    override fun f(cause: Throwable?) {
        while (true) {
            val cur = stateUpdater.get(this)
            if (cur === SelectConstants.completedState) return
            // Retries the CAS only while the state still equals cur. Any change goes back to the
            // outer loop, which re-reads and rechecks for completion.
            while (true) {
                if (stateUpdater.compareAndSet(this, cur, SelectConstants.cancelledState)) return
                if (stateUpdater.get(this) !== cur) break
            }
        }
    }

    override fun invoke(cause: Throwable?) {
        f(cause)
    }
    */

    // No context is kept here; the getter yields null.
    override val context: CoroutineContext
        get() = absentContext()

    /**
     * Unchecked cast of null, so the context getter hands back null despite its non-null declared
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> absentContext(): T = null as T

    override fun setDisposableHandle(handle: DisposableHandle) {
        disposableHandle = handle
    }

    override fun setResult(result: Any?) {
        this.result = result
    }

    /* Library internals (kotlinx.coroutines CancelHandler, Waiter, Segment, OpDescriptor), not rebuilt; left out:
    override fun b(segment: z_2<*>, index: Int) {
        // do nothing
    }
    */

    override fun tryResume(idempotent: Any, otherwise: Any?): Boolean {
        val result = this.trySelect(idempotent)
        return result == 1
    }

    // returns: 1 once the clause is recorded in the state, 2: cancelled, 3: completed.
    fun trySelect(idempotent: Any?): Int {
        while (true) {
            val cur = stateUpdater.get(this)
            when {
                /* Library internals (kotlinx.coroutines CancelHandler, Waiter, Segment, OpDescriptor), not rebuilt; left out:
                // A k_2 state is transient, so the loop keeps re-reading until another thread
                // replaces it.
                cur is k_2<*> -> continue
                */
                cur == SelectConstants.completedState || cur is SelectBuilderImpl<*>.SelectedMarker -> return 3
                cur == SelectConstants.cancelledState -> return 2
                else -> {
                    // The first clause starts a one-element list, and later ones build a new list.
                    // For example, [a] plus b gives [a, b], so the CAS still compares against the
                    // untouched old list.
                    val newState = if (cur == SelectConstants.regState) {
                        listOf(idempotent)
                    } else {
                        if (cur !is List<*>) {
                            // Any other state type breaks the state rules and throws
                            // IllegalStateException.
                            error("Unexpected state: $cur")
                        }
                        cur + idempotent
                    }
                    while (true) {
                        if (stateUpdater.compareAndSet(this, cur, newState)) return 1
                        if (stateUpdater.get(this) !== cur) break
                    }
                }
            }
        }
    }

    /**
     * Bound to the volatile field by name, so renaming state makes newUpdater throw when the
     * companion initialises.
     */
    companion object {
        @JvmField
        val stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(SelectBuilderImpl::class.java, Any::class.java, "state")
    }
}
