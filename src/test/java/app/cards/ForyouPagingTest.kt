package app.cards

import android.os.Looper
import com.zaldatix.android.brivobex.model.NewsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.idleUntil
import stubserver.pullToRefresh
import stubserver.startForyouFeed

/**
 * The For You feed: scrolling to its end loads the server's next page below the first, a pull to refresh
 * brings the first page back in its place, and a tap on a news row opens that news' detail.
 */
@RunWith(RobolectricTestRunner::class)
class ForyouPagingTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun loadMoreRefreshAndOpenDetail() {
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

        // The user pulls the list down from its top.
        val refresh = fragment!!.binding!!.refreshLayout
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(refresh.isRefreshing)
        pullToRefresh(refresh)
        idleUntil(20_000, step = 100, idleFirst = true) { !refresh.isRefreshing }
        assertFalse(refresh.isRefreshing)
        assertEquals(firstPage, titles())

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
