package com.zaldatix.android.brivobex.ui.news.detail

import adhelper.AdHelper
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.news.detail.NewsDetailNavigator
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import json.GsonProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import java.util.concurrent.TimeUnit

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

    private fun settle() = repeat(10) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
    }

    @Test
    fun backFromTheNewsShowsAnInterstitial() {
        AdHelper.prepare() // as the splash does
        AdHelper.preloadAds() // as the app does once the user's device info is in
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val news = GsonProvider.getGson().fromJson("""{"news_id":1001,"title":"City council approves new subway line"}""", News::class.java)
        NewsDetailNavigator.openNewsDetail(host, news, paramBean = LoadParamBean("ForYou", 0, 0L))
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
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
