package app.bus

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import holder.GlobalHolder

/**
 * Process-wide owner of its own ViewModelStore, so the bus ViewModel is not tied to any one
 * screen.
 *
 * Callers reach the bus through several names (get(), getBus(), getEventBus(), instance.get(),
 * provider.get(), lazyBus.value, ...): each gives the same EventBus, or null before the
 * application is set.
 */
object EventBusHolder : ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()

    /**
     * Runs only once. If GlobalHolder is not initialized by then, the null result is kept and
     * every later call returns null.
     */
    private val lazyFactory = lazy {
        if (GlobalHolder.initialized)
            ViewModelProvider(
                EventBusHolder,
                ViewModelProvider.AndroidViewModelFactory.getInstance(GlobalHolder.application)
            )
        else {
            GlobalHolder.callback?.onNotReady("EventBus")
            null
        }
    }

    fun createBusViewModel(): EventBus? = lazyFactory.value?.get(EventBus::class.java)

    /** The holder itself, for callers that go through a reference to it. */
    @get:JvmName("holderInstance")
    val instance: EventBusHolder
        get() = this

    val provider: EventBusHolder
        get() = this

    val holder: EventBusHolder
        get() = this

    val lazyBus: EventBusHolder
        get() = this

    val eventBusRef: EventBusHolder
        get() = this

    val obs: EventBusHolder
        get() = this

    @get:JvmName("holderEventBus")
    val eventBus: EventBusHolder
        get() = this

    @get:JvmName("holderBus")
    val bus: EventBusHolder
        get() = this

    val value: EventBus?
        get() = createBusViewModel()

    fun get(): EventBus? = createBusViewModel()

    fun getOrNull(): EventBus? = createBusViewModel()

    operator fun invoke(): EventBus? = createBusViewModel()

    fun getBus(): EventBus? = createBusViewModel()

    fun getEventBus(): EventBus? = createBusViewModel()

    fun getInstance(): EventBus? = createBusViewModel()

    fun getInstanceOrNull(): EventBus? = createBusViewModel()

    fun getBusViewModel(): EventBus? = createBusViewModel()

    fun getDefaultEventBus(): EventBus? = createBusViewModel()

    fun obtain(): EventBus? = createBusViewModel()

    /** Posts the event under its class name on the primary bus. */
    fun post(event: Any) {
        createBusViewModel()?.post(false, event.javaClass.name, event)
    }

    fun send(event: Any) = post(event)

    /** post, under the name the sign-in calls: the events' observers take them from the primary bus. */
    fun postSticky(event: Any) = post(event)

    fun postEvent(useAppCommonBus: Boolean, eventName: String, value: Any) {
        createBusViewModel()?.post(useAppCommonBus, eventName, value)
    }

    fun getCore(): EventBus? = createBusViewModel()
}
