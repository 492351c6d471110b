package com.zaldatix.android.brivobex.ui.user

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.LocalServer
import stubserver.tapOnScreen
import ui.dialog.CommonSingleButtonDialog
import ui.dialog.ReportUserDialog
import java.util.concurrent.TimeUnit

/**
 * A profile's "more" menu, Report, then "report avatar": a loading dialog covers the request, the
 * server gets the report, and the thanks dialog follows. The back key closes the menu and gives the status bar its
 * colour back.
 */
@RunWith(RobolectricTestRunner::class)
class ReportUserTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun reportAvatarShowsLoadingThenThanks() {
        val app = RuntimeEnvironment.getApplication()
        val profile = openProfile().get()
        tapOnScreen(profile.findViewById(R.id.action_right_main_menu))
        val menu = shadowOf(app).latestPopupWindow.contentView.findViewById<LinearLayout>(R.id.lly_body)
        tapOnScreen(menu.getChildAt(1))
        idle(2)
        val dialog = profile.supportFragmentManager.fragments.filterIsInstance<ReportUserDialog>().single()

        // The tap runs until the main thread is idle, by which time the local server may have answered: the loading
        // dialog is seen as it comes up.
        val cameUp = mutableListOf<Fragment>()
        profile.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                cameUp += f
            }
        }, false)
        tapOnScreen(dialog.requireView().findViewById(R.id.tv_report_header))
        assertTrue(profile.getLoadingDialog() in cameUp)
        idle(10)
        assertFalse(profile.getLoadingDialog().isAdded)
        assertTrue(profile.supportFragmentManager.fragments.any { it is CommonSingleButtonDialog })
        assertTrue(LocalServer.server.store().reports.any {
            it.get("kind").asString == "user/report" && it.get("user_id").asLong == 2L
        })
    }

    @Test
    fun backKeyClosesTheMoreMenuAndRestoresTheStatusBar() {
        val app = RuntimeEnvironment.getApplication()
        val profile = openProfile().get()
        val barColor = profile.window.statusBarColor
        tapOnScreen(profile.findViewById(R.id.action_right_main_menu))
        val menu = shadowOf(app).latestPopupWindow
        assertNotEquals(barColor, profile.window.statusBarColor)
        val window = menu.contentView.rootView
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle(1)
        assertFalse(menu.isShowing)
        assertEquals(barColor, profile.window.statusBarColor)
    }

    @Test
    fun thanksShownWhenTheScreenIsRebuiltIsClosed() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openProfile()
        tapOnScreen(screen.get().findViewById(R.id.action_right_main_menu))
        tapOnScreen(shadowOf(app).latestPopupWindow.contentView.findViewById<LinearLayout>(R.id.lly_body).getChildAt(1))
        idle(2)
        tapOnScreen(screen.get().supportFragmentManager.fragments.filterIsInstance<ReportUserDialog>().single()
            .requireView().findViewById(R.id.tv_report_header))
        idle(10)
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is CommonSingleButtonDialog })
        screen.recreate()
        idle(5)
        assertFalse(screen.get().supportFragmentManager.fragments.any { it is CommonSingleButtonDialog })
    }

    /** Maria K's profile, opened and settled. */
    private fun openProfile(): ActivityController<UserHomePageActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity::class.java)
            .putExtra("user_id", 2L).putExtra("name", "Maria K")
        return Robolectric.buildActivity(UserHomePageActivity::class.java, intent).setup().also { idle(5) }
    }

    private fun idle(rounds: Int) {
        repeat(rounds) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        }
    }
}
