package app.eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.bus.EventBusHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

/**
 * Observes events of type T, posted under T's class name, for as long as this owner is at least
 * in minState. Returns null when the bus is not there yet.
 */
inline fun <reified T> LifecycleOwner.observeEvent(
    dispatcher: CoroutineDispatcher,
    minState: Lifecycle.State,
    useAppCommonBus: Boolean,
    noinline onReceived: (T) -> Unit
): Job? = EventBusHolder.getEventBus()
    ?.observe(this, T::class.java.name, minState, dispatcher, useAppCommonBus, onReceived)
