package favor

import android.os.Looper
import app.net.errors.RetryStateHolder
import app.news.detail.NewsDetailViewModel
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import read.ReadNewsViewModel
import stubserver.LocalServer
import stubserver.startForyouFeed

/**
 * The reader's own lists: a news the For You feed stored, favourited on the detail page, is in Favourites; a read one is
 * in the read history.
 */
@RunWith(RobolectricTestRunner::class)
class FavorAndHistoryTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun <T> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun favouritedAndReadNewsAreListed() {
        var inForyou = false // the feed stores its news as it shows them
        startForyouFeed { f -> (f?.newsAdapter?.currentList.orEmpty().any { (it as? NewsModel.CommonNewsItem)?.news?.newsId == 1005L }).also { inForyou = it } }
        assertTrue(inForyou)
        val news = runBlocking { RetryStateHolder.apiService.getNewsInfo(FullNewsReq(1005)).first().data!!.news!! }
        val detail = NewsDetailViewModel()
        detail.loadNewsPage(news.newsId, news.mediaId, news.objType, false)
        assertEquals(1, await { detail.progressLiveData.value })

        val favor = FavorNewsViewModel()
        favor.loadNewsFeed(0)
        val favourites = await { favor.newsList.value }.map { (it as NewsModel.CommonSmallItem).news.title }
        assertTrue(favourites.toString(), "Derby ends level after late equaliser" in favourites)

        runBlocking { detail.repository.saveNews(news) }
        detail.markAsRead(news)
        val history = ReadNewsViewModel()
        val deadline = System.currentTimeMillis() + 10_000
        var read = emptyList<String>()
        while (read.isEmpty() && System.currentTimeMillis() < deadline) {
            history.loadReadNewsList()
            read = await { history.newsList.value }.map { it.title }
            history.newsList.value = null
        }
        assertEquals(listOf("Derby ends level after late equaliser"), read)
    }
}
