package com.zaldatix.android.brivobex.ui.push

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import app.location.CityLocator
import com.google.firebase.messaging.RemoteMessage
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.service.FCMService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import receiver.FullScreenAllowedNotificationManager
import stubserver.LocalServer
import java.util.concurrent.TimeUnit

/**
 * A today's-weather push (notice type 30) on a locked screen posts the weather of the user's city
 * (id 10005), whose full-screen intent opens the weather screen with the server's weather.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FullScreenAllowedNotificationManager::class])
class WeatherPushActivityTest {
    @Before
    fun server() {
        LocalServer.server
        listOf("KEY_CACHE_PUSH_LIST").forEach { com.tencent.mmkv.MMKV.defaultMMKV().removeValueForKey(it) }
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
    fun todayWeatherOnLockedScreenOpensWeatherScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        // The start locates the user by IP when no city is chosen; the city chosen here comes after it.
        idle(5) { com.tencent.mmkv.MMKV.defaultMMKV().decodeString("key_current_city_bean") != null }
        CityLocator.saveCurrentCity(false, City(cityName = "New York", stateName = "New York", iso = "US", lat = 40.7128,
            lng = -74.006, cityNameAscii = "New York", stateNameAscii = "New York", adminCode = "NY", serviceCityId = "us-nyc"), true)
        val message = RemoteMessage.Builder("app").setData(mapOf(
            "notice_type" to "30", "push_group" to "0", "push_id" to "p-weather", "title" to "Weather",
            "push_conf" to "{\"start_time\":0,\"end_time\":86400,\"screen_status\":1,\"use_ac\":1}")).build()
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(message)
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        idle(30) { shadowOf(nm).getNotification(10005)?.fullScreenIntent != null }
        val fullScreen = shadowOf(shadowOf(nm).getNotification(10005).fullScreenIntent).savedIntent
        assertEquals(WeatherPushActivity::class.java.name, fullScreen.component?.className)

        val screen = Robolectric.buildActivity(WeatherPushActivity::class.java, fullScreen).setup().get()
        idle(30) { screen.findViewById<TextView>(R.id.tv_cur_tem_value).text.isNotEmpty() }
        assertTrue(screen.findViewById<TextView>(R.id.tv_cur_tem_value).text.isNotEmpty())
        assertFalse(screen.isFinishing)
    }
}
