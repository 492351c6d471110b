/*
 * Bus whose flows replay the latest value to new collectors, with one extra slot that drops the
 * oldest on overflow so emit never suspends.
 */
package app.evranix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class ReplayLatestBus(viewModelScope: CoroutineScope) : BufferedBus(viewModelScope) {
    override fun createFlow(): MutableSharedFlow<Any> {
        return MutableSharedFlow(1, 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    }
}
