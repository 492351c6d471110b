package com.zaldatix.android.brivobex.ui.push

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.service.FCMService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubserver.LocalServer
import java.util.concurrent.TimeUnit

/** A phone with Play services (Robolectric has none installed). */
@Implements(GoogleApiAvailability::class)
class PlayServicesAvailable {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/**
 * With read-aloud on, a morning listen-news push (notice type 18) carrying server stories posts the
 * listen-news notification (id 100011); tapping it opens the listen-news screen listing those stories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class], instrumentedPackages = ["com.google.android.gms.common"])
class ListenNewsPushActivityTest {
    @Before
    fun server() {
        LocalServer.server
        listOf("last_morning_paper_show_date", "key_fcm_push_last_show_time", "KEY_CACHE_PUSH_LIST").forEach { com.tencent.mmkv.MMKV.defaultMMKV().removeValueForKey(it) }
        com.tencent.mmkv.MMKV.defaultMMKV().encode("isPlayTTS", true)
        com.zaldatix.android.brivobex.ActivityLifecycleListener.sessionStarted = false
        com.zaldatix.android.brivobex.NewsApplication.isLaunched = false
    }

    private fun idle(seconds: Int, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun listenNewsPushOpensListenScreenWithItsStories() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val stories = LocalServer.server.store().seed.getAsJsonArray("news").map { it.asJsonObject }.take(3)
        val list = JsonArray().apply {
            stories.forEach { n -> add(JsonObject().apply {
                addProperty("news_id", n.get("news_id").asString); addProperty("title", n.get("title").asString)
            }) }
        }
        val message = RemoteMessage.Builder("app").setData(mapOf(
            "notice_type" to "18", "push_group" to "0", "push_id" to "p-listen", "title" to "Morning paper",
            "news_list" to list.toString(),
            "push_conf" to "{\"start_time\":0,\"end_time\":86400,\"use_ac\":1}")).build()
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(message)
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        idle(15) { shadowOf(nm).getNotification(100011) != null }
        val tap = shadowOf(shadowOf(nm).getNotification(100011).contentIntent).savedIntent
        assertEquals(ListenNewsPushActivity::class.java.name, tap.component?.className)

        val screen = Robolectric.buildActivity(ListenNewsPushActivity::class.java, tap).setup().get()
        idle(10) { screen.findViewById<TextView>(R.id.tv_title_1)?.text?.isNotEmpty() == true }
        assertEquals(stories[0].get("title").asString, screen.findViewById<TextView>(R.id.tv_title_1).text.toString())
    }
}
