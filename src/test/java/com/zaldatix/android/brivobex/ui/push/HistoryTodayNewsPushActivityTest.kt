package com.zaldatix.android.brivobex.ui.push

import android.app.KeyguardManager
import android.content.Context
import android.graphics.Bitmap
import android.widget.TextView
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import receiver.FullScreenAllowedNotificationManager
import stubserver.LocalServer
import stubserver.idleUntil
import stubserver.postPush
import stubserver.openPushed
import java.io.ByteArrayOutputStream

/**
 * A "today in history" push (notice type 7) on a locked screen posts the story, whose full-screen
 * intent opens the history-today screen with the pushed story.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FullScreenAllowedNotificationManager::class])
class HistoryTodayNewsPushActivityTest {
    @Before
    fun server() {
        LocalServer.server
        listOf("key_last_push_history_today_date", "KEY_CACHE_PUSH_LIST").forEach { com.tencent.mmkv.MMKV.defaultMMKV().removeValueForKey(it) }
        com.zaldatix.android.brivobex.ActivityLifecycleListener.sessionStarted = false
        com.zaldatix.android.brivobex.NewsApplication.isLaunched = false
    }

    @Test
    fun historyTodayOnLockedScreenOpensHistoryScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        val cover = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        LocalServer.server.store().putFile("h1002.png", cover.toByteArray())
        val title = "Moon landing: 57 years since the first steps"
        val nm = postPush(mapOf(
            "notice_type" to "7", "push_group" to "0", "push_id" to "p-history", "jump_param1" to "1002",
            "res_id" to "1002", "title" to title, "content" to "On this day in 1969",
            "imgUrl" to LocalServer.server.baseUrl() + "files/h1002.png",
            "push_conf" to "{\"start_time\":0,\"end_time\":86400,\"screen_status\":1,\"use_ac\":1}"))
        idleUntil(15_000, step = 500) { shadowOf(nm).allNotifications.any { it.fullScreenIntent != null } }

        val screen = openPushed(HistoryTodayNewsPushActivity::class.java, shadowOf(nm).allNotifications.first { it.fullScreenIntent != null }.fullScreenIntent)
        idleUntil(10_000, step = 500) { screen.findViewById<TextView>(R.id.tv_news_title).text.isNotEmpty() }
        assertEquals(title, screen.findViewById<TextView>(R.id.tv_news_title).text.toString())
    }
}
