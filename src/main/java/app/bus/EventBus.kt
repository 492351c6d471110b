/*
 * Routes named events between posters and lifecycle-bound observers through four buses owned by
 * one ViewModel. Every public method funnels into one of two selectors. The primary pair is chosen
 * by useAppCommonBus and observed at a caller-given minimum state, while the secondary pair is
 * chosen by useStickyBus and observed at RESUMED by every observe method here. A value reaches an
 * observer only when both used the same selector, flag and event name; the many other names are
 * aliases over these two paths.
 */
package app.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.evranix.BaseBus
import app.evranix.BufferedBus
import app.evranix.DropOldestBus
import app.evranix.ReplayLatestBus
import com.common.android.evranix.bus.CommonBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

class EventBus : ViewModel() {
    /**
     * Each bus gets viewModelScope, which is cancelled when this ViewModel is cleared, so the
     * buses share its lifetime.
     */
    private val primaryBus = BufferedBus(viewModelScope)

    private val commonBus = CommonBus(viewModelScope)

    private val secondaryBus = DropOldestBus(viewModelScope)

    private val secondaryStickyBus = ReplayLatestBus(viewModelScope)

    /**
     * true returns primaryBus (the BufferedBus) and false returns commonBus. For example,
     * post(true, "x", v) reaches observe(..., useAppCommonBus = true, ...) on "x" but not an
     * observer that passed false.
     */
    fun selectPrimaryBus(useAppCommonBus: Boolean): BaseBus =
        if (useAppCommonBus) primaryBus else commonBus

    /**
     * true returns the ReplayLatestBus and false the DropOldestBus. Neither is shared with the
     * primary pair, so post and postSecondary never reach each other's observers.
     */
    fun selectSecondaryBus(useStickyBus: Boolean): BaseBus =
        if (useStickyBus) secondaryStickyBus else secondaryBus

    fun <T> observe(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        useAppCommonBus: Boolean,
        onReceived: (T) -> Unit
    ): Job {
        // The Job from the bus's observeEvent is returned unchanged, so the caller can cancel the
        // subscription.
        return selectPrimaryBus(useAppCommonBus)
            .observeEvent<T>(lifecycleOwner, eventName, minState, dispatcher, onReceived)
    }

    fun observeResumed(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        dispatcher: CoroutineDispatcher,
        useStickyBus: Boolean,
        onReceived: (Any) -> Unit
    ): Job {
        // Unlike observe, the minimum state is fixed at RESUMED and values arrive as Any; typed
        // callers go through the stateless observeEvent, which casts.
        return selectSecondaryBus(useStickyBus)
            .observeEvent<Any>(lifecycleOwner, eventName, Lifecycle.State.RESUMED, dispatcher, onReceived)
    }

    /** The primary bus under the name the suspend observers use. */
    fun flow(useAppCommonBus: Boolean): BaseBus = selectPrimaryBus(useAppCommonBus)

    /** The secondary bus under the name the suspend observers use. */
    fun sticky(useStickyBus: Boolean): BaseBus = selectSecondaryBus(useStickyBus)

    fun post(useAppCommonBus: Boolean, eventName: String, value: Any) {
        // The event name is the only routing key; the value goes in as Any whatever its type.
        selectPrimaryBus(useAppCommonBus).postEvent(eventName, value)
    }

    fun postSecondary(useStickyBus: Boolean, eventName: String, value: Any) {
        selectSecondaryBus(useStickyBus).postEvent(eventName, value)
    }

    /** The observe form callers name observeEvent / observeEventAtLeast: same as observe. */
    fun <T> observeEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        useAppCommonBus: Boolean,
        onReceived: (T) -> Unit
    ): Job = observe(lifecycleOwner, eventName, minState, dispatcher, useAppCommonBus, onReceived)

    /**
     * Same path as observe with T fixed to Any, for callers that check the value themselves.
     */
    fun observeEventAtLeast(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        useAppCommonBus: Boolean,
        onReceived: (Any) -> Unit
    ): Job = observe(lifecycleOwner, eventName, minState, dispatcher, useAppCommonBus, onReceived)

    /** Without a state: the RESUMED form (observeResumed). */
    @Suppress("UNCHECKED_CAST")
    fun <T> observeEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        dispatcher: CoroutineDispatcher,
        useStickyBus: Boolean,
        onReceived: (T) -> Unit
    ): Job = observeResumed(lifecycleOwner, eventName, dispatcher, useStickyBus) { onReceived(it as T) }

    /** The same stateless form under the names other callers use. */
    fun <T> observeEventAnyState(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        dispatcher: CoroutineDispatcher,
        useStickyBus: Boolean,
        onReceived: (T) -> Unit
    ): Job = observeEvent(lifecycleOwner, eventName, dispatcher, useStickyBus, onReceived)

    /**
     * Every stateless typed form ends in observeEvent's unchecked cast to T. Because generic types
     * are erased, a value of another type is not rejected there and fails with ClassCastException
     * only where onReceived uses it as T.
     */
    fun <T> observeEventWithoutState(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        dispatcher: CoroutineDispatcher,
        useStickyBus: Boolean,
        onReceived: (T) -> Unit
    ): Job = observeEvent(lifecycleOwner, eventName, dispatcher, useStickyBus, onReceived)

    /** post under the name some callers use. */
    fun postEvent(useAppCommonBus: Boolean, eventName: String, value: Any) = post(useAppCommonBus, eventName, value)

    /** The secondary bus's post (observed without a state, at RESUMED) under the name some callers use. */
    fun sendEvent(useStickyBus: Boolean, eventName: String, value: Any) = postSecondary(useStickyBus, eventName, value)

    /** observe under the name some callers use. */
    fun <T> register(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        useAppCommonBus: Boolean,
        onReceived: (T) -> Unit
    ): Job = observe(lifecycleOwner, eventName, minState, dispatcher, useAppCommonBus, onReceived)

    /** The stateless (RESUMED) form under the name some callers use. */
    fun <T> registerLongEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        dispatcher: CoroutineDispatcher,
        useStickyBus: Boolean,
        onReceived: (T) -> Unit
    ): Job = observeEvent(lifecycleOwner, eventName, dispatcher, useStickyBus, onReceived)

    /** post under the name the settings callers use. */
    fun publishSync(useAppCommonBus: Boolean, eventName: String, value: Any) = post(useAppCommonBus, eventName, value)
}
