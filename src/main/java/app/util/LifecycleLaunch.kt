package app.util

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * Runs onEnd when this scope ends, which for a lifecycle scope is when lifecycle is destroyed; an
 * already destroyed lifecycle runs it at once.
 */
fun CoroutineScope.launchWithLifecycle(lifecycle: Lifecycle, onEnd: () -> Unit): Job? {
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        onEnd()
        return null
    }
    return launch {
        try {
            awaitCancellation()
        } finally {
            onEnd()
        }
    }
}
