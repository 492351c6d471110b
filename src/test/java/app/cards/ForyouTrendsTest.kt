package app.cards

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.RecyclerListBinding3
import app.news.adapter.DailyTrendsViewHolder
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.home.news.TopDailyTrendsDetailActivity
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.idleUntil
import stubserver.startForyouFeed
import stubserver.tapOnScreen

/**
 * The For You feed's daily trends card shows the server's top trends; a trend opens its news, and "More" opens
 * the trends screen, which lists them all.
 */
@RunWith(RobolectricTestRunner::class)
class ForyouTrendsTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun trendsCardAndTrendsScreen() {
        var fragment: ForyouFragment? = null
        val activity = startForyouFeed {
            fragment = it
            fragment?.newsAdapter?.currentList?.any { it is NewsModel.ForyouTrendsItem } == true
        }
        val trends = fragment!!.newsAdapter!!.currentList.filterIsInstance<NewsModel.ForyouTrendsItem>().first().list
        val pos = fragment!!.newsAdapter!!.currentList.indexOfFirst { it is NewsModel.ForyouTrendsItem }
        val list = fragment!!.binding!!.newsList
        list.scrollToPosition(pos)
        shadowOf(Looper.getMainLooper()).idle()
        val card = list.findViewHolderForAdapterPosition(pos) as DailyTrendsViewHolder
        val top = trends.first()
        assertEquals(top.keywords, card.binding.tvTitle1.text.toString())
        assertEquals(top.getNews()!!.title, card.binding.tvDes1.text.toString())

        card.binding.item1.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, opened!!.component!!.className)
        assertEquals(top.getNews()!!.newsId, opened.getLongExtra("intent_key_news_id", 0))

        Thread.sleep(400)
        card.binding.llMore.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val more = shadowOf(activity).nextStartedActivity
        assertEquals(TopDailyTrendsDetailActivity::class.java.name, more!!.component!!.className)
        val screen = Robolectric.buildActivity(TopDailyTrendsDetailActivity::class.java, more).setup().get()
        idleUntil(20_000, step = 100, idleFirst = true) { (screen.binding as RecyclerListBinding3).recyclerView.childCount > 0 }
        val shown = texts((screen.binding as RecyclerListBinding3).recyclerView)
        assertTrue("$shown", shown.containsAll(trends.take(3).map { it.keywords }))

        // A trend's row on the trends screen opens its news.
        val rows = (screen.binding as RecyclerListBinding3).recyclerView
        tapOnScreen(rows.getChildAt(0).findViewById(com.zaldatix.android.brivobex.R.id.item_layout))
        val fromRow = shadowOf(screen).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, fromRow!!.component!!.className)
        assertEquals(top.getNews()!!.newsId, fromRow.getLongExtra("intent_key_news_id", 0))
    }
}
