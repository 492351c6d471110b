package com.zaldatix.android.brivobex.ui

import androidx.fragment.app.Fragment
import app.home.MainLocalFragment
import app.home.NewsFragment
import app.homevideo.HomeVideoFragment
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.LocalServer
import stubserver.idleRounds

/** Tapping the bottom bar's items shows that tab's fragment and hides the others. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class MainTabsTest {
    @Before
    fun server() {
        LocalServer.server
        org.robolectric.shadows.ShadowLog.stream = System.out
    }

    private fun settle() = idleRounds(10, pause = 50, step = 100)

    @Test
    fun bottomBarItemsShowTheirTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        fun shown(): List<Class<*>> = activity.supportFragmentManager.fragments
            .filter { it.isVisible && it.id == R.id.nav_host_container }.map { it.javaClass }
        assertEquals(listOf(NewsFragment::class.java), shown())
        val tabs = listOf(
            R.id.navigation_local to MainLocalFragment::class.java,
            R.id.navigation_video to HomeVideoFragment::class.java,
            R.id.navigation_me to mk.MeFragment::class.java,
            R.id.navigation_news to NewsFragment::class.java,
        )
        for ((item, fragment) in tabs) {
            activity.findViewById<android.view.View>(item).performClick()
            settle()
            println("tab " + activity.resources.getResourceEntryName(item) + " -> " + shown())
            assertEquals(listOf(fragment), shown())
        }
    }
}
