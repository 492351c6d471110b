/*
 * Replaces any error with a cache size of zero.
 */
package app.settings

import kotlinx.coroutines.flow.FlowCollector

class CacheSizeFlowErrorHandler {
    suspend fun handle(it: Throwable, collector: FlowCollector<Long>) {
        collector.emit(0)
    }

}
