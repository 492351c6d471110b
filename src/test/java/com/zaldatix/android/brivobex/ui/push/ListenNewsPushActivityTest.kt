package com.zaldatix.android.brivobex.ui.push

import android.content.Context
import android.widget.TextView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubserver.LocalServer
import stubserver.idleUntil
import stubserver.postPush
import stubserver.openPushed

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
        val nm = postPush(mapOf(
            "notice_type" to "18", "push_group" to "0", "push_id" to "p-listen", "title" to "Morning paper",
            "news_list" to list.toString(),
            "push_conf" to "{\"start_time\":0,\"end_time\":86400,\"use_ac\":1}"))
        idleUntil(15_000, step = 500) { shadowOf(nm).getNotification(100011) != null }

        val screen = openPushed(ListenNewsPushActivity::class.java, shadowOf(nm).getNotification(100011).contentIntent)
        idleUntil(10_000, step = 500) { screen.findViewById<TextView>(R.id.tv_title_1)?.text?.isNotEmpty() == true }
        assertEquals(stories[0].get("title").asString, screen.findViewById<TextView>(R.id.tv_title_1).text.toString())
    }
}
