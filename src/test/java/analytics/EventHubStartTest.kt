package analytics

import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer
import stubserver.idleUntil

/** The analytics hub's start reports, when the hub is told the app's language before its first event. */
@RunWith(RobolectricTestRunner::class)
class EventHubStartTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun theFirstEventAfterTheLanguageSendsTheRegisterAndLaunchReports() {
        // As applying the stored account does (UserCenter.applyAuthModel), before any event.
        EventHub.instance.updateLocale(RuntimeEnvironment.getApplication(), "en")
        EventHub.instance.logEvent("Test_Event", null)
        val events = LocalServer.server.store().events
        val names = { synchronized(LocalServer.server.store()) { events.map { it.get("event")?.asString } } }
        assertTrue("events at the server: ${names()}", idleUntil(15_000) { names().containsAll(listOf("register", "launch")) })
    }
}
