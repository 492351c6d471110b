package analytics

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer

/** The app's analytics events reach the server replacement. */
@RunWith(RobolectricTestRunner::class)
class EventReportTest {

    companion object {
        /** The app is pointed at the server replacement before it starts. */
        @BeforeClass
        @JvmStatic
        fun server() {
            LocalServer.server
        }
    }

    @Test
    fun registerLaunchAndNamedEventsReachTheServer() {
        val events = LocalServer.server.store().events
        EventHub.instance.init(RuntimeEnvironment.getApplication())
        EventHub.instance.logEvent("Test_Event", null)
        val names = { synchronized(LocalServer.server.store()) { events.map { it.get("event")?.asString } } }
        val deadline = System.currentTimeMillis() + 15_000
        while (!names().containsAll(listOf("register", "install", "Test_Event")) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        println("events at the server: ${names()}")
        assertTrue(names().containsAll(listOf("register", "install", "Test_Event")))
    }
}
