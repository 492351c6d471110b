package com.zaldatix.android.brivobex.core.eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.bus.EventBus
import app.bus.EventBusHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Observes events of type T (posted under T's class name) while owner is at least minState;
 * onReceived runs on dispatchers. The same as EventBus.observe with the event name taken from T.
 */
inline fun <reified T> EventBus.subscribe(
    owner: LifecycleOwner,
    minState: Lifecycle.State = Lifecycle.State.CREATED,
    dispatchers: CoroutineDispatcher = Dispatchers.Main.immediate,
    useAppCommonBus: Boolean = false,
    noinline onReceived: (T) -> Unit
): Job = observe(owner, T::class.java.name, minState, dispatchers, useAppCommonBus, onReceived)

/** EventBus.observe under the name subscribe, with the event name given. */
fun <T> EventBus.subscribe(
    owner: LifecycleOwner,
    eventName: String,
    minState: Lifecycle.State,
    dispatcher: CoroutineDispatcher,
    useAppCommonBus: Boolean,
    onReceived: (T) -> Unit
): Job = observe(owner, eventName, minState, dispatcher, useAppCommonBus, onReceived)

/** subscribe on the process-wide bus; nothing happens before the bus exists. */
inline fun <reified T> EventBusHolder.subscribe(
    owner: LifecycleOwner,
    minState: Lifecycle.State = Lifecycle.State.CREATED,
    dispatchers: CoroutineDispatcher = Dispatchers.Main.immediate,
    useAppCommonBus: Boolean = false,
    noinline onReceived: (T) -> Unit
): Job? = get()?.subscribe(owner, minState, dispatchers, useAppCommonBus, onReceived)

/** Observes events of type T only while owner is resumed. */
inline fun <reified T : Any> EventBusHolder.subscribeResumed(
    owner: LifecycleOwner,
    dispatchers: CoroutineDispatcher = Dispatchers.Main.immediate,
    useStickyBus: Boolean = false,
    noinline onReceived: (T) -> Unit
): Job? = get()?.observeResumed(owner, T::class.java.name, dispatchers, useStickyBus) { value ->
    (value as? T)?.let(onReceived)
}
