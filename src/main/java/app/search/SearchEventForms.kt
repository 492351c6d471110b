package app.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.bus.EventBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

/** EventBus.observe with the event name taken from T, the form the search pages call. */
inline fun <reified T> EventBus.observe(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    dispatcher: CoroutineDispatcher,
    useAppCommonBus: Boolean,
    noinline onReceived: (T) -> Unit
): Job = observe(owner, T::class.java.name, minState, dispatcher, useAppCommonBus, onReceived)
