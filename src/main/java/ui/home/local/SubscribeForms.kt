package ui.home.local

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.bus.EventBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

/**
 * subscribe in the form this folder calls it (dispatcher and minState named): events of type T
 * on the primary bus while owner is at least minState.
 */
inline fun <reified T> EventBus.subscribe(
    owner: LifecycleOwner,
    dispatcher: CoroutineDispatcher,
    minState: Lifecycle.State,
    noinline onReceived: (T) -> Unit
): Job = observe(owner, T::class.java.name, minState, dispatcher, false, onReceived)

/**
 * The form without minState: like EventBus.observeEvent without a state, events of type T on the
 * secondary bus while owner is resumed.
 */
inline fun <reified T> EventBus.subscribe(
    owner: LifecycleOwner,
    dispatcher: CoroutineDispatcher,
    noinline onReceived: (T) -> Unit
): Job = observeEvent(owner, T::class.java.name, dispatcher, false, onReceived)
