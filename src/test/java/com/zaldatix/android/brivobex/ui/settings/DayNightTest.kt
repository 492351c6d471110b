package com.zaldatix.android.brivobex.ui.settings

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import java.util.concurrent.TimeUnit

/** The settings screen's dark-mode switch puts the app in night mode. */
@RunWith(RobolectricTestRunner::class)
class DayNightTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @After
    fun backToDay() {
        MMKV.defaultMMKV().encode("DAY_NIGHT_MODE", false)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    @Test
    fun darkModeSwitchTurnsNightOn() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val settings = Robolectric.buildActivity(AppSettingActivity::class.java).setup().get()
        val switch = settings.binding.menuDayNight.switch
        switch.isPressed = true
        switch.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
