/*
 * Error handler for a Long flow that discards the throwable and emits zero.
 */
package app.settings

import kotlinx.coroutines.flow.FlowCollector

internal class NewsCacheFlowFallback {

    suspend operator fun invoke(it: FlowCollector<Long>, throwable: Throwable) {
        it.emit(0)
    }
}
