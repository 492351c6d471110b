package com.zaldatix.android.brivobex.ui.ad

import adhelper.AdHelper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import java.util.concurrent.TimeUnit
import stubserver.openNewsDetail

/** An opened news item shows a banner under its text, drawn through the ad stand-in; its show is reported. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailBannerTest {

    companion object {
        /** The app is pointed at the server replacement before it starts. */
        @BeforeClass
        @JvmStatic
        fun server() {
            LocalServer.server
        }
    }

    @Test
    fun theNewsDetailShowsABanner() {
        online()
        AdHelper.prepare() // as the splash does
        val detail = openNewsDetail("""{"news_id":1001,"title":"City council approves new subway line"}""")
        val slot = detail.findViewById<BannerAdContainer>(R.id.banner_ad).findViewById<ViewGroup>(R.id.rl_ad)
        val events = LocalServer.server.store().events
        val shown = { synchronized(LocalServer.server.store()) { events.any { it.get("event")?.asString == "Sum_BannerAd_Show_YksxM" } } }
        val deadline = System.currentTimeMillis() + 20_000
        while (!(slot.childCount == 1 && shown()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        }
        assertEquals(View.VISIBLE, slot.visibility)
        assertEquals(1, slot.childCount)
        assertTrue(shown())
    }

    /** The device's network reaches the internet (Robolectric's default network does not say so). */
    private fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }
}
