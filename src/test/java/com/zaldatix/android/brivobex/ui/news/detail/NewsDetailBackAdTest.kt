package com.zaldatix.android.brivobex.ui.news.detail

import adhelper.AdHelper
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.LocalServer
import stubserver.idleRounds
import stubserver.openNewsDetail

/** Leaving an opened news item shows the loaded interstitial; its show is kept for the spacing rule and reported. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailBackAdTest {

    companion object {
        /** The app is pointed at the server replacement before it starts. */
        @BeforeClass
        @JvmStatic
        fun server() {
            LocalServer.server
        }
    }

    private fun settle() = idleRounds(10)

    @Test
    fun backFromTheNewsShowsAnInterstitial() {
        AdHelper.prepare() // as the splash does
        AdHelper.preloadAds() // as the app does once the user's device info is in
        val detail = openNewsDetail("""{"news_id":1001,"title":"City council approves new subway line"}""")
        settle()
        detail.onBackPressedDispatcher.onBackPressed()
        val events = LocalServer.server.store().events
        val shown = { synchronized(LocalServer.server.store()) { events.any { it.get("event")?.asString == "Sum_InsertAd_Show" } } }
        val deadline = System.currentTimeMillis() + 15_000
        while (!shown() && System.currentTimeMillis() < deadline) settle()
        assertTrue(detail.isFinishing)
        assertEquals(1, AdHelper.showCount)
        assertTrue(MMKV.defaultMMKV().decodeLong("insert_last_show_time", 0L) > 0L)
        assertTrue(shown())
    }
}
