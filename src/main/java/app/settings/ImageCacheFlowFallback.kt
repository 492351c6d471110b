/*
 * Error handler for a Long flow that ignores the throwable and emits zero.
 */
package app.settings

import kotlinx.coroutines.flow.FlowCollector

internal class ImageCacheFlowFallback {

    suspend operator fun invoke(it: FlowCollector<Long>, e: Throwable) {
        it.emit(0)
    }
}
