package eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.bus.EventBusHolder
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Posts this event on the app bus under its class name.
 */
fun Any.eventBus() {
    EventBusHolder.createBusViewModel()?.post(false, this::class.java.name, this)
}

/**
 * Observes events of this class on the app bus, on the main thread, while the owner is at least in
 * minState. Returns null when no bus is available.
 */
fun <T : Any> KClass<T>.eventBus(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    onReceived: (T) -> Unit
): Job? = EventBusHolder.createBusViewModel()
    ?.observe(owner, java.name, minState, Dispatchers.Main.immediate, false, onReceived)
