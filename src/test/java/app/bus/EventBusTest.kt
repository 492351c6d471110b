package app.bus

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's event bus: which observers an event reaches, on which of its buses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventBusTest {
    private class Owner : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
        fun moveTo(state: Lifecycle.State) = apply { lifecycle.currentState = state }
    }

    private val bus = EventBus()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anEventReachesTheObserversOfItsOwnBusWhileTheyAreActive() {
        val owner = Owner().moveTo(Lifecycle.State.RESUMED)
        val app = mutableListOf<String>()
        val common = mutableListOf<String>()
        bus.observe<String>(owner, "city", Lifecycle.State.STARTED, Dispatchers.Main, true) { app += it }
        bus.observe<String>(owner, "city", Lifecycle.State.STARTED, Dispatchers.Main, false) { common += it }
        idle()
        bus.post(true, "city", "Lyon")
        bus.post(false, "city", "Porto")
        idle()
        assertEquals(listOf("Lyon"), app)
        assertEquals(listOf("Porto"), common)

        owner.moveTo(Lifecycle.State.CREATED)
        bus.post(false, "city", "Oslo")
        idle()
        assertEquals(listOf("Porto"), common)
    }

    @Test
    fun theStickySecondaryBusHandsTheLatestEventToALateObserverAndThePlainOneDoesNot() {
        bus.postSecondary(true, "task", "first")
        bus.postSecondary(true, "task", "done")
        bus.postSecondary(false, "task", "lost")
        idle()
        val got = mutableListOf<Any>()
        bus.observeResumed(Owner().moveTo(Lifecycle.State.RESUMED), "task", Dispatchers.Main, true) { got += it }
        bus.observeResumed(Owner().moveTo(Lifecycle.State.RESUMED), "task", Dispatchers.Main, false) { got += it }
        idle()
        assertEquals(listOf<Any>("done"), got)
    }
}
