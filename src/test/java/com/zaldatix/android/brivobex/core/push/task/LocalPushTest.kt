package com.zaldatix.android.brivobex.core.push.task

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.push.ForceNewsPushActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import java.util.concurrent.TimeUnit

/**
 * The local force push: the background run takes the push strategies from the server, then the
 * force push fetches a hot story from the server, posts it (id 404) within the strategy's hours and
 * interval, and on a locked screen its full-screen intent opens the force-news screen with that story.
 * Within the strategy's interval (show_expire 15 min) after the last push nothing is posted. (The first
 * background run's token upload stores "now" as the last push time when none is stored, so a fresh
 * install gets no force push in its first interval: each test stores a last push time of its own.)
 */
@RunWith(RobolectricTestRunner::class)
class LocalPushTest {
    @Before
    fun server() {
        LocalServer.server
        // No push shown lately (the stand-in MMKV keeps its values from earlier tests of the run).
        listOf("last_normal_push_show_time", "key_push_strategy_update_date").forEach { com.tencent.mmkv.MMKV.defaultMMKV().removeValueForKey(it) }
        // The app is in the background: no screen of an earlier test is still counted as open.
        com.zaldatix.android.brivobex.ActivityLifecycleListener.sessionStarted = false
        com.zaldatix.android.brivobex.NewsApplication.isLaunched = false
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        }
        assert(check()) { "no $what" }
    }

    private fun lastPushMinutesAgo(minutes: Int) =
        com.tencent.mmkv.MMKV.defaultMMKV().encode("key_fcm_push_last_show_time", System.currentTimeMillis() - minutes * 60_000L)

    @Test
    fun forcePushWithinIntervalPostsNothing() {
        lastPushMinutesAgo(5)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val task = PushNotifyTask.instance
        task.run()
        waitFor("force push strategy") { runBlocking { task.getLocalPushConfig("102", 0) } != null }
        task.showNotify()
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val deadline = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        }
        assertNull(shadowOf(nm).getNotification(404))
    }

    @Test
    fun forcePushPostsServerStoryAndOpensForceNewsScreen() {
        lastPushMinutesAgo(60)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val task = PushNotifyTask.instance
        task.run() // what BackgroundWorker runs
        waitFor("force push strategy") { runBlocking { task.getLocalPushConfig("102", 0) } != null }

        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        task.showNotify() // the app went to the background
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitFor("force push") { shadowOf(nm).getNotification(404) != null }
        val hot = LocalServer.server.store().seed.getAsJsonArray("news").map { it.asJsonObject }
            .filter { it.has("hot_flag") && it.get("hot_flag").asInt == 1 }.map { it.get("title").asString }
        val notification = shadowOf(nm).getNotification(404)
        val title = shadowOf(notification).contentTitle.toString()
        assert(title in hot) { "$title is not a hot story" }

        val fullScreen = shadowOf(notification.fullScreenIntent).savedIntent
        val screen = Robolectric.buildActivity(ForceNewsPushActivity::class.java, fullScreen).setup().get()
        waitFor("story on the force-news screen") {
            screen.findViewById<TextView>(R.id.tv_news_title)?.text?.toString() == title
        }
        assertNotNull(screen.findViewById<TextView>(R.id.tv_news_title))
        assertEquals(title, screen.findViewById<TextView>(R.id.tv_news_title).text.toString())
    }
}
