package com.zaldatix.android.brivobex.ui.push

import android.app.KeyguardManager
import android.content.Context
import android.widget.TextView
import app.location.CityLocator
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.City
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

    @Test
    fun todayWeatherOnLockedScreenOpensWeatherScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        // The start locates the user by IP when no city is chosen; the city chosen here comes after it.
        idleUntil(5_000, step = 500) { com.tencent.mmkv.MMKV.defaultMMKV().decodeString("key_current_city_bean") != null }
        CityLocator.saveCurrentCity(false, City(cityName = "New York", stateName = "New York", iso = "US", lat = 40.7128,
            lng = -74.006, cityNameAscii = "New York", stateNameAscii = "New York", adminCode = "NY", serviceCityId = "us-nyc"), true)
        val nm = postPush(mapOf(
            "notice_type" to "30", "push_group" to "0", "push_id" to "p-weather", "title" to "Weather",
            "push_conf" to "{\"start_time\":0,\"end_time\":86400,\"screen_status\":1,\"use_ac\":1}"))
        idleUntil(30_000, step = 500) { shadowOf(nm).getNotification(10005)?.fullScreenIntent != null }

        val screen = openPushed(WeatherPushActivity::class.java, shadowOf(nm).getNotification(10005).fullScreenIntent)
        idleUntil(30_000, step = 500) { screen.findViewById<TextView>(R.id.tv_cur_tem_value).text.isNotEmpty() }
        assertTrue(screen.findViewById<TextView>(R.id.tv_cur_tem_value).text.isNotEmpty())
        assertFalse(screen.isFinishing)
    }
}
