package com.zaldatix.android.brivobex.ui.settings

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import app.binding.RadioGroupBinding
import app.net.errors.UserSession
import com.zaldatix.android.brivobex.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import java.util.Locale
import java.util.concurrent.TimeUnit

/** After a language change the main screen is rebuilt (RestartAppCommand) and shows the new language. */
@RunWith(RobolectricTestRunner::class)
class LanguageRestartTest {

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
    fun mainScreenIsRebuiltInTheNewLanguage() {
        val mains = mutableListOf<MainActivity>()
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is MainActivity) mains += activity
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val select = Robolectric.buildActivity(SelectLanguageActivity::class.java).setup().get()
        val radios = select.binding as RadioGroupBinding
        radios.radioGroup.check(radios.radioButton2.id)
        repeat(30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        }
        val rebuilt = mains.last()
        assertNotSame(first, rebuilt)
        assertEquals("es", rebuilt.resources.configuration.locales[0].language)
    }
}
