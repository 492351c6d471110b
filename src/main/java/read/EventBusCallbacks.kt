package read

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.subscribe
import kotlinx.coroutines.Job

/** Receives events of type T on the main thread while this owner is at least [minState]. */
inline fun <reified T> LifecycleOwner.registerEventBusCallback(
    minState: Lifecycle.State,
    noinline onReceived: (T) -> Unit
): Job? = EventBusHolder.subscribe(this, minState, onReceived = onReceived)
