/*
 * Ignores the given error and emits a single zero to the collector.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector

// Emits 0.
suspend fun NewsCacheFlowCoroutine(flowCollector: FlowCollector<Long>, throwable: Throwable) {
    flowCollector.emit(0)
}
