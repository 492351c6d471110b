/*
 * Bus whose findFlow creates and registers a flow when none exists, so values posted before anyone
 * observes still land in a flow that replays the last one.
 */
package app.evranix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

open class BufferedBus(viewModelScope: CoroutineScope) : BaseBus(viewModelScope) {
    final override fun findFlow(eventName: String): MutableSharedFlow<Any> {
        return getFlow(eventName) ?: createFlow().also {
            subjects[eventName] = it
        }
    }

    override fun createFlow(): MutableSharedFlow<Any> {
        return MutableSharedFlow(1, Int.MAX_VALUE)
    }
}
