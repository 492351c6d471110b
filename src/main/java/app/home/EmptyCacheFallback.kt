/*
 * Fallback that ignores the cause and emits 0 as the cache size.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emptyCacheFallback(collector: FlowCollector<Long>, cause: Throwable) {
    collector.emit(0L)
}
