package app.bus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Process-wide owner of its own ViewModelStore, so the bus ViewModel is not tied to any one
 * screen.
 */
object EventBusHolder : ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()

    /**
     * Runs only once. If EmptySampleStream is not initialized by then, the null result is kept and
     * every later call returns null.
     */
    private val lazyFactory = lazy {
        if (EmptySampleStream.initialized)
            ViewModelProvider(
                EventBusHolder,
                ViewModelProvider.AndroidViewModelFactory.getInstance(EmptySampleStream.application)
            )
        else null
    }

    fun createBusViewModel(): ViewModel? = lazyFactory.value?.get(EventBus::class.java)
}
