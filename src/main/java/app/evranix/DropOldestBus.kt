/*
 * Bus whose flows keep no replay and one buffered slot, dropping the oldest on overflow, so emit
 * never suspends and collectors see only values emitted after they subscribe.
 */
package app.evranix

import com.common.android.evranix.bus.CommonBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class DropOldestBus(viewModelScope: CoroutineScope) : CommonBus(viewModelScope) {

    override fun createFlow(): MutableSharedFlow<Any> {
        return MutableSharedFlow(0, 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    }
}
