package com.zaldatix.android.brivobex.ui.settings

import android.os.Looper
import app.binding.RadioGroupBinding
import app.net.errors.UserSession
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
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The language screen lists its languages by name; the one the user taps is the one the screens opened afterwards show. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @After
    fun backToEnglish() {
        UserSession.setAppLanguage("en")
        Locale.setDefault(Locale.US)
    }

    @Test
    fun chosenLanguageAppliesToNextScreen() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        UserSession.setAppLanguage("es") // the user reads the app in Spanish
        val select = Robolectric.buildActivity(SelectLanguageActivity::class.java).setup().get()
        val radios = select.binding as RadioGroupBinding
        assertEquals(listOf("English (US)", "Spanish (US)", "French (Canada)"),
            listOf(radios.radioButton1, radios.radioButton2, radios.radioButton3).map { it.text.toString() })
        radios.radioButton1.performClick()
        repeat(30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        }
        val next = Robolectric.buildActivity(AppSettingActivity::class.java).setup().get()
        assertEquals("en", next.resources.configuration.locales[0].language)
    }
}
