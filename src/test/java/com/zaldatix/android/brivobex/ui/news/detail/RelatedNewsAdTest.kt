package com.zaldatix.android.brivobex.ui.news.detail

import adhelper.AdHelper
import android.os.Looper
import com.zaldatix.android.brivobex.model.ParagraphModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import java.util.concurrent.TimeUnit
import stubserver.openNewsDetail

/** Tapping a related news item under a news text shows the loaded interstitial; once it closes, the related news opens. */
@RunWith(RobolectricTestRunner::class)
class RelatedNewsAdTest {

    companion object {
        /** The app is pointed at the server replacement before it starts. */
        @BeforeClass
        @JvmStatic
        fun server() {
            LocalServer.server
        }
    }

    @Test
    fun aRelatedNewsTapShowsAnInterstitialThenOpensTheNews() {
        AdHelper.prepare() // as the splash does
        AdHelper.preloadAds() // as the app does once the user's device info is in
        val detail = openNewsDetail("""{"news_id":1001,"title":"City council approves new subway line"}""")
        var content: BaseNewsContentFragment<*>? = null
        var rows = emptyList<Long>()
        val deadline = System.currentTimeMillis() + 20_000
        while (1007L !in rows && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
            content = detail.supportFragmentManager.fragments.filterIsInstance<BaseNewsContentFragment<*>>().firstOrNull()
            rows = (content?.adapter?.currentList ?: emptyList()).map { (it as? ParagraphModel.RecommendCommonNews)?.news?.newsId ?: 0L }
        }
        content!!.recyclerView!!.scrollToPosition(rows.indexOf(1007L))
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        shadowOf(detail).clearNextStartedActivities()
        content.recyclerView!!.findViewHolderForAdapterPosition(rows.indexOf(1007L))!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)

        assertEquals(3, content.pendingAction) // the interstitial showed (a related-news tap's mark)
        val opened = shadowOf(detail).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, opened.component?.className)
        assertEquals(1007L, opened.getLongExtra("intent_key_news_id", 0L))
        assertTrue(opened.getStringExtra("INTENT_KEY_UP_EVENT_FROM") == "RelateNews")
    }
}
