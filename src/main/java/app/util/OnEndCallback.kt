package app.util

import bolts.Continuation
import bolts.Task

/**
 * Adapts a plain callback to a bolts Continuation; the finished task is ignored and Unit is always
 * returned.
 */
class OnEndCallback(
    private val onEnd: () -> Unit
) : Continuation<Void, Any?> {
    override fun then(task: Task<Void>): Any? {
        onEnd()
        return Unit
    }
}
