package com.zaldatix.android.brivobex.ui.push

import android.app.KeyguardManager
import android.content.Context
import android.os.Looper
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
import receiver.FullScreenAllowedNotificationManager
import stubserver.LocalServer
import stubserver.idleUntil
import stubserver.postPush
import stubserver.openPushed

/**
 * A bad-weather push (notice type 26) on a locked screen posts the warning (id 10016), whose
 * full-screen intent opens the weather-warning screen with the warning text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FullScreenAllowedNotificationManager::class])
class WeatherWarningPushActivityTest {
    @Before
    fun server() {
        LocalServer.server
        listOf("key_last_push_weather_warning_time", "KEY_CACHE_PUSH_LIST").forEach { com.tencent.mmkv.MMKV.defaultMMKV().removeValueForKey(it) }
        com.zaldatix.android.brivobex.ActivityLifecycleListener.sessionStarted = false
        com.zaldatix.android.brivobex.NewsApplication.isLaunched = false
    }

    @Test
    fun weatherWarningOnLockedScreenOpensWarningScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        val warning = "Heat Advisory: heat index values up to 105F"
        val nm = postPush(mapOf(
            "notice_type" to "26", "push_group" to "0", "push_id" to "p-warn", "title" to "Heat Advisory",
            "content" to warning,
            "push_conf" to "{\"start_time\":0,\"end_time\":86400,\"screen_status\":1,\"use_ac\":1}"))
        idleUntil(15_000, step = 500) { shadowOf(nm).getNotification(10016) != null }

        val screen = openPushed(WeatherWarningPushActivity::class.java, shadowOf(nm).getNotification(10016).fullScreenIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(warning, screen.findViewById<TextView>(R.id.tv_warning).text.toString())
    }
}
