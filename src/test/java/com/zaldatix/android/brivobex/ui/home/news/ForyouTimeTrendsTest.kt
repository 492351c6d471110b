package com.zaldatix.android.brivobex.ui.home.news

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import app.binding.HorizontalPagerBinding
import app.cards.ForyouFragment
import app.cards.keywordString
import app.news.adapter.ForyouHeaderHolder2
import com.zaldatix.android.brivobex.model.NewsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.LocalServer
import stubserver.tapOnScreen
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import stubserver.idleUntil
import stubserver.startForyouFeed

/**
 * On a phone with more than 3 GB the For You header is a pager; its "Latest trends" tab shows the server's
 * time trends (keyword and its news), and "More" opens the time trends screen with the same trends, listed as rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
class ForyouTimeTrendsTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun timeTrendsPageShowsTheServersTrendsAndOpensTheirScreen() {
        val am = RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30 })
        var fragment: ForyouFragment? = null
        val activity = startForyouFeed {
            fragment = it
            fragment?.newsAdapter?.currentList?.any { it is NewsModel.ForyouHeaderItem2 } == true
        }
        val list = fragment!!.binding!!.newsList
        val pos = fragment!!.newsAdapter!!.currentList.indexOfFirst { it is NewsModel.ForyouHeaderItem2 }
        list.scrollToPosition(pos)
        shadowOf(Looper.getMainLooper()).idle()
        val header = (list.findViewHolderForAdapterPosition(pos) as ForyouHeaderHolder2).binding as HorizontalPagerBinding
        val tab = header.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(tab.toString(), (tab as android.view.ViewGroup).let { t -> (0 until t.childCount).any {
            (t.getChildAt(it) as? android.widget.TextView)?.text == activity.getString(com.zaldatix.android.brivobex.R.string.App_Trend_Latest) } })
        tapOnScreen(tab)
        var page: ForyouTopTimeTrendsFragment? = null
        idleUntil(20_000, step = 100, idleFirst = true) {
            page = fragment!!.childFragmentManager.fragments.filterIsInstance<ForyouTopTimeTrendsFragment>().firstOrNull()
            page?.vb?.tvTitle1?.text?.isNotEmpty() == true
        }
        assertEquals(1, header.pager.currentItem)
        val keyword = page!!.vb!!.tvTitle1.text.toString()
        val title = page!!.vb!!.tvDes1.text.toString()
        val news = LocalServer.server.store().news.first { it.get("title").asString == title }
        assertTrue("$keyword in ${news.get("tags")}", news.get("tags").asString.split(",").map { it.trim() }.contains(keyword))

        tapOnScreen(page!!.vb!!.llMore)
        val more = shadowOf(activity).nextStartedActivity
        assertEquals(TopTimeTrendsDetailActivity::class.java.name, more!!.component!!.className)
        val screen = Robolectric.buildActivity(TopTimeTrendsDetailActivity::class.java, more).setup().get()
        assertTrue(idleUntil(20_000, step = 100, idleFirst = true) { screen.binding.listTimeTrends.childCount > 0 })
        assertEquals(keyword, screen.trendsByType.values.first().first().keywordString)

        // The screen's first row opens the trend's news.
        tapOnScreen(screen.binding.listTimeTrends.getChildAt(0).findViewById(com.zaldatix.android.brivobex.R.id.layout_item))
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, opened?.component?.className)
        assertEquals(news.get("news_id").asLong, opened!!.getLongExtra("intent_key_news_id", 0))
    }
}
