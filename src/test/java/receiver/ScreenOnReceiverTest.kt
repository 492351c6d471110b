package receiver

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.zaldatix.android.brivobex.service.FCMService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** A news push meant for the unlock (screen status 4) waits, and comes up when the user unlocks. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenOnReceiverTest {
    @Before
    fun server() {
        LocalServer.server
        // No push shown lately (the stand-in MMKV keeps its values from earlier tests of the run).
        listOf("key_unlock_push_last_show_time").forEach { com.tencent.mmkv.MMKV.defaultMMKV().removeValueForKey(it) }
        // The app is in the background: no screen of an earlier test is still counted as open.
        com.zaldatix.android.brivobex.ActivityLifecycleListener.sessionStarted = false
        com.zaldatix.android.brivobex.NewsApplication.isLaunched = false
        com.zaldatix.android.brivobex.core.push.task.PushNotifyTask.instance.isShowing = false
    }

    private fun idle(seconds: Int, done: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun unlockPushIsHeldUntilTheUserUnlocks() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val cover = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        LocalServer.server.store().putFile("n1003.png", cover.toByteArray())
        val message = RemoteMessage.Builder("app").setData(mapOf(
            "notice_type" to "3", "push_group" to "0", "push_id" to "p-unlock", "jump_param1" to "1003",
            "res_id" to "1003", "obj_type" to "0", "imgUrl" to LocalServer.server.baseUrl() + "files/n1003.png",
            "title" to "Chipmaker unveils low-power laptop processor", "content" to "Doubles battery life",
            "push_conf" to "{\"start_time\":0,\"end_time\":86400,\"screen_status\":4}")).build()
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(message)
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        idle(3)
        assertTrue("shown before the unlock", shadowOf(nm).allNotifications.isEmpty())

        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        idle(15) { shadowOf(nm).allNotifications.isNotEmpty() }
        val notification = shadowOf(nm).allNotifications.single()
        assertEquals("Chipmaker unveils low-power laptop processor", shadowOf(notification).contentTitle)
    }
}
