/*
 * Wraps a lambda as a task completion listener; it runs on success, failure or cancellation alike.
 */
package app.home

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class CompleteCallback(
    private val onDone: () -> Unit,
) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        onDone()
    }
}
