package app.vip

import androidx.lifecycle.LifecycleOwner
import app.bus.EventBusHolder
import app.cards.subscribe
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

/** subscribe(owner, tag, thread, sticky) on the process-wide bus; nothing before the bus exists. */
fun <T> EventBusHolder.subscribe(
    owner: LifecycleOwner,
    tag: String,
    thread: CoroutineDispatcher,
    useStickyBus: Boolean,
    onReceived: (T) -> Unit
): Job? = get()?.subscribe(owner, tag, thread, useStickyBus, onReceived)
