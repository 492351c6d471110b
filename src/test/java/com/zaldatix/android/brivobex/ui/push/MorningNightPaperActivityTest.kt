package com.zaldatix.android.brivobex.ui.push

import android.app.KeyguardManager
import android.content.Context
import android.widget.TextView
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
import receiver.FullScreenAllowedNotificationManager
import stubserver.LocalServer
import stubserver.idleUntil
import stubserver.postPush
import stubserver.openPushed

/**
 * A morning-paper push (notice type 5) carrying three server stories, on a locked screen, posts the
 * paper, whose full-screen intent opens the morning-paper screen listing those stories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FullScreenAllowedNotificationManager::class])
class MorningNightPaperActivityTest {
    @Before
    fun server() {
        LocalServer.server
        listOf("last_morning_paper_show_date", "key_fcm_push_last_show_time", "KEY_CACHE_PUSH_LIST").forEach { com.tencent.mmkv.MMKV.defaultMMKV().removeValueForKey(it) }
        com.zaldatix.android.brivobex.ActivityLifecycleListener.sessionStarted = false
        com.zaldatix.android.brivobex.NewsApplication.isLaunched = false
    }

    @Test
    fun morningPaperOnLockedScreenOpensPaperScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        val stories = LocalServer.server.store().seed.getAsJsonArray("news").map { it.asJsonObject }.take(3)
        val list = JsonArray().apply {
            stories.forEach { n -> add(JsonObject().apply {
                addProperty("news_id", n.get("news_id").asString); addProperty("title", n.get("title").asString)
            }) }
        }
        val nm = postPush(mapOf(
            "notice_type" to "5", "push_group" to "0", "push_id" to "p-paper", "title" to "Morning paper",
            "news_list" to list.toString(),
            "push_conf" to "{\"start_time\":0,\"end_time\":86400,\"screen_status\":1,\"use_ac\":1}"))
        idleUntil(15_000, step = 500) { shadowOf(nm).getNotification(10007)?.fullScreenIntent != null }

        val screen = openPushed(MorningNightPaperActivity::class.java, shadowOf(nm).getNotification(10007).fullScreenIntent)
        idleUntil(10_000, step = 500) { screen.findViewById<TextView>(R.id.tv_title1)?.text?.isNotEmpty() == true }
        assertEquals(stories[0].get("title").asString, screen.findViewById<TextView>(R.id.tv_title1).text.toString())
    }
}
