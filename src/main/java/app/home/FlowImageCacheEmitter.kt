package app.home

import kotlinx.coroutines.flow.FlowCollector

// Error fallback of the image cache flow: emits 0 instead of failing
class FlowImageCacheEmitter {
    /**
     * The error is ignored, so collectors cannot tell a failure from a real zero.
     */
    suspend operator fun invoke(collector: FlowCollector<Long>, error: Throwable) {
        collector.emit(0L)
    }
}
