/*
 * Launches a coroutine in a lifecycle scope and cancels it on ON_DESTROY of the given lifecycle;
 * the observer is removed once the job completes for any reason.
 */
package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun LifecycleCoroutineScope.launchWhenPaused(lifecycle: Lifecycle, block: suspend () -> Unit): Job {
    val job = launch { block() }
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            job.cancel()
        }
    }
    lifecycle.addObserver(observer)
    // Removing on completion keeps the lifecycle from holding the observer after the job ends.
    job.invokeOnCompletion { lifecycle.removeObserver(observer) }
    return job
}

/** launchWhenPaused in the form that takes the scope as its first argument. */
@JvmName("launchWhenPausedIn")
fun launchWhenPaused(scope: LifecycleCoroutineScope, lifecycle: Lifecycle, block: suspend () -> Unit): Job =
    scope.launchWhenPaused(lifecycle, block)
