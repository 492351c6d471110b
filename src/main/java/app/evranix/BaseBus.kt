/*
 * Keeps one shared flow per event name and routes posted values to observers. Observers collect
 * through getOrCreateFlow, either tied to a LifecycleOwner or inside the caller's coroutine.
 * postEvent emits on the view-model scope through findFlow, and the subclass decides whether
 * findFlow creates a missing flow. createFlow sets replay and buffering for every flow in the map.
 */
package app.evranix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class BaseBus(private val viewModelScope: CoroutineScope) {

    val subjects = hashMapOf<String, MutableSharedFlow<Any>>()

    /**
     * Casts the value and hands it to the receiver, logging any exception instead of rethrowing,
     * so a failing receiver does not cancel the collector that called it.
     */
    private fun <T> deliver(value: Any, function: (T) -> Unit) {
        try {
            // Unchecked: a value of the wrong type fails inside the receiver
            @Suppress("UNCHECKED_CAST")
            function(value as T)
        } catch (e: ClassCastException) {
            EvraNixLog.logger?.warn("class cast error on message received: $value", e)
        } catch (e: Exception) {
            EvraNixLog.logger?.warn("error on message received: $value", e)
        }
    }

    fun getFlow(eventName: String): MutableSharedFlow<Any>? {
        return subjects[eventName]
    }

    fun getOrCreateFlow(eventName: String): MutableSharedFlow<Any> {
        return getFlow(eventName) ?: createFlow().also {
            subjects[eventName] = it
        }
    }

    fun <T> observeEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        onReceived: (T) -> Unit
    ): Job {
        onEventObserved(lifecycleOwner, eventName, minState, dispatcher, onReceived)
        EvraNixLog.logger?.log("observeEvent:$eventName")
        // repeatOnLifecycle starts collecting each time the owner reaches minState and cancels
        // collection when the owner drops below it. Each value runs in its own child coroutine on
        // dispatcher, so a slow receiver does not hold up collection.
        return lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(minState) {
                getOrCreateFlow(eventName).collect {
                    launch(dispatcher) {
                        deliver(it, onReceived)
                    }
                }
            }
        }
    }

    suspend fun <T> observeWithoutLifecycle(
        eventName: String,
        onReceived: (T) -> Unit
    ) {
        // A shared flow's collect never completes, so this suspends until the caller's coroutine
        // is cancelled.
        getOrCreateFlow(eventName).collect {
            deliver(it, onReceived)
        }
    }

    /** observeWithoutLifecycle under the name the suspend observers use. */
    suspend fun <T> collect(eventName: String, onReceived: (T) -> Unit) = observeWithoutLifecycle(eventName, onReceived)

    fun postEvent(eventName: String, value: Any) {
        EvraNixLog.logger?.log("post Event:$eventName")
        viewModelScope.launch {
            delay(0)
            // If findFlow returns null, the value is dropped.
            findFlow(eventName)?.emit(value)
        }
    }

    open fun <T> onEventObserved(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        onReceived: (T) -> Unit
    ) {

    }

    abstract fun createFlow(): MutableSharedFlow<Any>

    abstract fun findFlow(eventName: String): MutableSharedFlow<Any>?
}
