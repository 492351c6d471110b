package com.zaldatix.android.brivobex.ui.settings

import app.binding.DetailPanelBinding
import app.binding.NewsDetailBinding
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.idleRounds

/** From the Me tab's settings entry, the browsing mode chosen on its screen is kept for the screens opened later. */
@RunWith(RobolectricTestRunner::class)
class BrowserModeTest {

    @Before
    fun server() {
        LocalServer.server
    }

    private fun settle() = idleRounds(10, pause = 50, step = 300)

    @Test
    fun textOnlyModeChosenFromSettingsIsKept() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<android.view.View>(R.id.navigation_me).performClick()
        settle()
        val me = main.supportFragmentManager.fragments.first { it is mk.MeFragment } as mk.MeFragment
        (me.binding as NewsDetailBinding).btnSetting!!.performClick()
        settle()
        val settings = Robolectric.buildActivity(AppSettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settings.binding.menuBrowser.performClick()
        settle()
        val browser = Robolectric.buildActivity(BrowserModeActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        (browser.binding as DetailPanelBinding).noMode!!.performClick()
        settle()
        browser.finish()

        val again = Robolectric.buildActivity(BrowserModeActivity::class.java).setup().get().binding as DetailPanelBinding
        assertTrue(again.captionText.isSelected)
        assertEquals(main.getString(R.string.App_WatchingNonePicture), again.titleText.text.toString())
        assertEquals(BrowserModeActivity.MODE_NONE_IMAGE, BrowserModeActivity.getBrowserMode())
    }
}
