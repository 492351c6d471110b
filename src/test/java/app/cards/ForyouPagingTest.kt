package app.cards

import android.os.Looper
import com.zaldatix.android.brivobex.model.NewsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.LocalServer
import stubserver.idleUntil
import stubserver.pullToRefresh
import stubserver.shownText
import stubserver.startForyouFeed

/**
 * The For You feed: scrolling to its end loads the server's next page below the first, a pull to refresh
 * brings the first page back in its place (a news the server retitled meanwhile shows its new title in its row), and
 * a tap on a news row opens that news' detail.
 */
@RunWith(RobolectricTestRunner::class)
class ForyouPagingTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp-xhdpi")
    fun loadMoreRefreshAndOpenDetail() {
        // News 1001 links to its source, so its row is a plain news row, not a copyright one.
        val news = LocalServer.server.store().news.first { it.get("news_id").asLong == 1001L }
        news.addProperty("link_url", "https://example.org/subway")
        var fragment: ForyouFragment? = null
        fun rows() = fragment?.newsAdapter?.currentList?.filterIsInstance<NewsModel.CommonNewsItem>() ?: emptyList()
        fun titles() = rows().map { it.news.title }
        val activity = startForyouFeed {
            fragment = it
            titles().isNotEmpty()
        }
        val firstPage = titles()
        val list = fragment!!.binding!!.newsList
        list.scrollBy(0, 20_000)
        assertTrue(idleUntil(20_000, step = 100, idleFirst = true) { titles().size > firstPage.size })
        assertEquals(firstPage, titles().take(firstPage.size))
        assertTrue(titles().drop(firstPage.size).none { it in firstPage })

        // The user pulls the list down from its top, after the server retitled news 1001 (which gained a like).
        val oldTitle = rows().first { it.news.newsId == 1001L }.news.title
        val title = "Subway line approved after a late vote"
        news.addProperty("title", title)
        news.addProperty("like_count", news.get("like_count").asInt + 1)
        val refresh = fragment!!.binding!!.refreshLayout
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(refresh.isRefreshing)
        pullToRefresh(refresh)
        idleUntil(20_000, step = 100, idleFirst = true) { !refresh.isRefreshing }
        assertFalse(refresh.isRefreshing)
        assertEquals(firstPage.map { if (it == oldTitle) title else it }, titles())
        // Its row, on the screen through the pull, shows the new title.
        val row = fragment!!.newsAdapter!!.currentList.indexOf(rows().first { it.news.newsId == 1001L })
        assertNotNull(shownText(list.findViewHolderForAdapterPosition(row)!!.itemView, title))

        val pos = fragment!!.newsAdapter!!.currentList.indexOf(rows().first())
        list.scrollToPosition(pos)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity::class.java.name, started!!.component!!.className)
        assertEquals(rows().first().news.newsId, started.getLongExtra("intent_key_news_id", 0))
    }
}
