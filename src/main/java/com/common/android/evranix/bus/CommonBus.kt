/*
 * Event bus built on BaseBus, keyed by event name, where each event has its own shared flow.
 * createFlow gives each flow no replay and an unbounded buffer, so a collector that subscribes
 * late misses earlier events. onEventObserved first registers through the base, then attaches a
 * lifecycle observer. When the owner is destroyed and the event's flow has no collectors left,
 * that observer removes the event's entry from the shared subjects map.
 */
package com.common.android.evranix.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.evranix.BaseBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.evranix.EvraNixLog

open class CommonBus constructor(viewModelScope: CoroutineScope): BaseBus(viewModelScope) {


    final override fun findFlow(eventName: String): MutableSharedFlow<Any>? {
        return getFlow(eventName)
    }

    override fun createFlow(): MutableSharedFlow<Any> {
        // Replay 0 with an extra buffer of Int.MAX_VALUE means emissions are buffered, not
        // replayed to new collectors.
        return MutableSharedFlow(0, Int.MAX_VALUE)
    }

    final override fun <T> onEventObserved(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        onReceived: (T) -> Unit
    ){
        super.onEventObserved(
            lifecycleOwner,
            eventName,
            minState,
            dispatcher,
            onReceived
        )

        // The lifecycle observer is attached from a coroutine on the owner's lifecycleScope, which
        // is cancelled once the owner is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            // Drops the event's flow once the owner is destroyed and nobody else collects it.
            lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (Lifecycle.Event.ON_DESTROY == event){
                        val f = getFlow(eventName)
                        // Removal needs a zero subscription count, so another owner still
                        // collecting the same event keeps the flow. A missing flow is skipped.
                        if (f != null && f.subscriptionCount.value <= 0){
                            EvraNixLog.logger?.log("auto remove observeEvent:"+eventName)
                            subjects.remove(eventName)
                        }
                    }
                }
            })
        }
    }
}
