package com.zaldatix.android.brivobex.ui

import android.view.KeyEvent
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.LocalServer
import stubserver.idleRounds
import stubserver.tapOnScreen

/**
 * The main screen's badges (video until the video tab is opened, me while no city was chosen from Me) and its
 * back presses: first back to the news tab, second shows the server's recommended news as the exit tip (its Close closes it), third exits.
 */
@RunWith(RobolectricTestRunner::class)
class MainBackBadgesTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun settle() = idleRounds(10, pause = 50, step = 100)

    @Test
    fun badgesClearAndBackPressesLeadToExit() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val bar = activity.binding.bottomBar
        assertTrue(bar.getBadge(R.id.navigation_video)!!.isVisible)
        assertTrue(bar.getBadge(R.id.navigation_me)!!.isVisible)
        activity.findViewById<android.view.View>(R.id.navigation_video).performClick()
        settle()
        assertFalse(bar.getBadge(R.id.navigation_video)!!.isVisible)
        activity.findViewById<android.view.View>(R.id.navigation_local).performClick()
        settle()
        // The local feed's first page holds news that no earlier local load stored: the local badge is set.
        repeat(10) { if (bar.getBadge(R.id.navigation_local)?.isVisible != true) settle() }
        assertTrue(bar.getBadge(R.id.navigation_local)!!.isVisible)

        fun back() {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            settle()
        }
        back()
        assertEquals(R.id.navigation_news, bar.selectedItemId)
        assertFalse(activity.isFinishing)
        back()
        val tip = activity.popupWindow!!
        assertTrue(tip.isShowing)
        val title = tip.currentNews!!.title
        assertTrue(title.isNotEmpty())
        assertEquals(title, tip.binding!!.newsTitle.text.toString())
        assertFalse(activity.isFinishing)
        tapOnScreen(tip.binding!!.btnClose)
        assertFalse(tip.isShowing)
        back()
        assertTrue(activity.isFinishing)
    }
}
