package com.zaldatix.android.brivobex.ui.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.TextView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import ui.dialog.CleanCacheDialogFragment
import ui.dialog.ContactUsDialog
import java.util.concurrent.TimeUnit
import stubserver.tapOnScreen

/** The settings screen's dialogs: clean cache shows its end, contact us hands the mail to an email app. */
@RunWith(RobolectricTestRunner::class)
class SettingsDialogsTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun cleanCacheShowsItIsDone() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val settings = Robolectric.buildActivity(AppSettingActivity::class.java).setup().get()
        tapOnScreen(settings.binding.menuClearCache)
        idle(20) { (settings.supportFragmentManager.fragments.singleOrNull() as? CleanCacheDialogFragment)?.view
            ?.findViewById<TextView>(R.id.tip)?.text == settings.getString(R.string.App_Clean_Cache_Done) }
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<CleanCacheDialogFragment>().single()
        assertEquals(settings.getString(R.string.App_Clean_Cache_Done), dialog.requireView().findViewById<TextView>(R.id.tip).text.toString())
    }

    @Test
    fun contactUsOpensTheEmailApp() {
        val mailApp = ComponentName("mail.app", "mail.app.Compose")
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.addActivityIfNotPresent(mailApp)
        packages.addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val settings = Robolectric.buildActivity(AppSettingActivity::class.java).setup().get()
        tapOnScreen(settings.binding.menuContact)
        idle(5) { false }
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<ContactUsDialog>().single()
        tapOnScreen(dialog.requireView().findViewById<android.view.View>(R.id.action_send))
        idle(5) { false }
        val sent = shadowOf(settings).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals("support@zaldatix.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals(false, dialog.isAdded)
    }

    private fun idle(rounds: Int, done: () -> Boolean) {
        repeat(rounds) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        }
    }
}
