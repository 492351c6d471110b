package event

import analytics.BaseEvent
import analytics.EventHub
import android.content.Context
import android.os.Looper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer

/** An event kept for later goes to the server with the pending-data report, and is then dropped. */
@RunWith(RobolectricTestRunner::class)
class EventStoreTest {

    companion object {
        /** The app is pointed at the server replacement before it starts. */
        @BeforeClass
        @JvmStatic
        fun server() {
            LocalServer.server
        }
    }

    @Test
    fun aKeptEventIsSentLaterAndThenDropped() {
        val events = LocalServer.server.store().events
        val ctx = RuntimeEnvironment.getApplication()
        EventHub.instance.init(ctx)
        val kept = object : BaseEvent() {
            override fun getBody(context: Context?) = JsonArray().apply {
                add(JsonObject().apply { addProperty("event", "Kept_Event") })
            }
        }
        val before = EventStore.instance.size()
        assertTrue(EventStore.instance.save(ctx, kept))
        assertEquals(before + 1, EventStore.instance.size())

        EventStore.instance.flush(ctx)
        val sent = { synchronized(LocalServer.server.store()) { events.any { it.get("event")?.asString == "Kept_Event" } } }
        val deadline = System.currentTimeMillis() + 10_000
        while (!(sent() && EventStore.instance.size() == 0) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertTrue(sent())
        assertEquals(0, EventStore.instance.size())
    }
}
