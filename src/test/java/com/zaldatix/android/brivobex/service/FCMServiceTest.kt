package com.zaldatix.android.brivobex.service

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.zaldatix.android.brivobex.ui.NotifySplashActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.LocalServer
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit

/** A news push from FCM is shown as a notification, and tapping it opens that news. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FCMServiceTest {
    @Before
    fun server() {
        LocalServer.server
        // No push shown lately (the stand-in MMKV keeps its values from earlier tests of the run).
        listOf("key_fcm_push_last_show_time").forEach { com.tencent.mmkv.MMKV.defaultMMKV().removeValueForKey(it) }
        // The app is in the background: no screen of an earlier test is still counted as open.
        com.zaldatix.android.brivobex.ActivityLifecycleListener.sessionStarted = false
        com.zaldatix.android.brivobex.NewsApplication.isLaunched = false
        com.zaldatix.android.brivobex.core.push.task.PushNotifyTask.instance.isShowing = false
    }

    @Test
    fun newsPushBecomesNotificationThatOpensTheNews() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val cover = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        LocalServer.server.store().putFile("n1001.png", cover.toByteArray())
        val message = RemoteMessage.Builder("app").setData(mapOf(
            "notice_type" to "3", "push_group" to "0", "push_id" to "p-1", "jump_param1" to "1001",
            "res_id" to "1001", "obj_type" to "0", "imgUrl" to LocalServer.server.baseUrl() + "files/n1001.png",
            "title" to "City council approves new subway line", "content" to "The council voted 9-2",
            "push_conf" to "{\"start_time\":0,\"end_time\":86400,\"reception_display\":1}")).build()

        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(message)
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(nm).allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        }
        val notification = shadowOf(nm).allNotifications.single()
        assertEquals("City council approves new subway line", shadowOf(notification).contentTitle)

        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NotifySplashActivity::class.java.name, tap.component?.className)
        val splash: Activity = Robolectric.buildActivity(NotifySplashActivity::class.java, tap).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(1001L, next.getLongExtra("intent_param_news_id", 0))
        assertEquals(14, next.getIntExtra("intent_param_from", 0))
    }
}
