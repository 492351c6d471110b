package favor

import android.os.Looper
import android.widget.TextView
import app.binding.NewsDetailBinding
import app.net.errors.RetryStateHolder
import app.news.detail.NewsDetailViewModel
import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import com.zaldatix.android.brivobex.ui.me.read.ReadNewsActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import read.ReadNewsFragment
import stubserver.LocalServer
import stubserver.idleUntil
import stubserver.openMeTab
import stubserver.startForyouFeed

/**
 * The reader's own lists: a news the For You feed stored, favourited on the detail page, is in Favourites; a read one is
 * listed on Me -> History.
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
        val main = startForyouFeed { f -> (f?.newsAdapter?.currentList.orEmpty().any { (it as? NewsModel.CommonNewsItem)?.news?.newsId == 1005L }).also { inForyou = it } }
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
        idleUntil(10_000) { runBlocking { NewsRepository.instance.getReadNewsList() }.orEmpty().isNotEmpty() }
        // Me -> History lists it.
        (openMeTab(main).binding as NewsDetailBinding).layoutRead!!.performClick()
        val history = Robolectric.buildActivity(ReadNewsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        fun titles() = history.supportFragmentManager.fragments.filterIsInstance<ReadNewsFragment>().flatMap { f ->
            val list = f.binding!!.recyclerView
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.news_title).text.toString() }
        }
        idleUntil(10_000) { titles().isNotEmpty() }
        assertEquals(listOf("Derby ends level after late equaliser"), titles())
    }
}
