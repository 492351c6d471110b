package receiver

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cards.NewsCardFragment
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import com.zaldatix.android.brivobex.ui.push.ChargePushActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowNotificationManager
import stubserver.LocalServer
import java.util.concurrent.TimeUnit

/** The user allowed full-screen notifications (Robolectric's NotificationManager answers no). */
@Implements(NotificationManager::class)
class FullScreenAllowedNotificationManager : ShadowNotificationManager() {
    @Implementation(minSdk = 34)
    protected fun canUseFullScreenIntent(): Boolean = true
}

/**
 * Charging on a locked screen: the charge push (strategy 103 from the server) fetches stories from the
 * server and posts the charge notification, whose full-screen intent opens the charging screen with
 * them (a story's card: its title and publish time); within the show interval a second charge posts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FullScreenAllowedNotificationManager::class])
class BatteryReceiverTest {
    @Before
    fun server() {
        LocalServer.server
        // No push shown lately (the stand-in MMKV keeps its values from earlier tests of the run).
        listOf("KEY_LAST_CHARGE_NOTICE_SHOW_TIME", "KEY_LAST_CHARGE_NOTICE_CLOSE_TIME").forEach { com.tencent.mmkv.MMKV.defaultMMKV().removeValueForKey(it) }
        // The app is in the background: no screen of an earlier test is still counted as open.
        com.zaldatix.android.brivobex.ActivityLifecycleListener.sessionStarted = false
        com.zaldatix.android.brivobex.NewsApplication.isLaunched = false
    }

    private fun waitFor(seconds: Int, check: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        }
        return check()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun chargingOnLockedScreenShowsServerStoryOnChargeScreen() {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        PushNotifyTask.instance.run() // what BackgroundWorker runs: the strategies come from the server
        assert(waitFor(15) { runBlocking { PushNotifyTask.instance.getLocalPushConfig("103", 1) } != null })
        shadowOf(application.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        val charging = Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)

        application.sendBroadcast(charging)
        val nm = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assert(waitFor(15) { shadowOf(nm).getNotification(10015) != null }) { "no charge push" }
        val notification = shadowOf(nm).getNotification(10015)
        val stories = LocalServer.server.store().seed.getAsJsonArray("news").map { it.asJsonObject.get("title").asString }

        val fullScreen = shadowOf(notification.fullScreenIntent).savedIntent
        assertEquals(ChargePushActivity::class.java.name, fullScreen.component?.className)
        val screen = Robolectric.buildActivity(ChargePushActivity::class.java, fullScreen).setup().get()
        assert(waitFor(15) { texts(screen.window.decorView).any { it in stories } }) {
            "charge screen shows ${texts(screen.window.decorView)}"
        }
        // A story's card shows its title, and under it when it was published.
        val card = screen.supportFragmentManager.fragments.filterIsInstance<NewsCardFragment>().first { it.news != null && it.view != null }
        assertEquals(card.news!!.title, card.requireView().findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals(card.news!!.getPublish(screen), card.requireView().findViewById<TextView>(R.id.date_text).text.toString())

        // Within the show interval a new charge posts nothing.
        nm.cancelAll()
        NewsUiUtils.lastLoadTime = 0
        application.sendBroadcast(charging)
        waitFor(3) { false }
        assertNull(shadowOf(nm).getNotification(10015))
    }
}
