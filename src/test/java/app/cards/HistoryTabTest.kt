package app.cards

import android.os.Looper
import app.home.NewsFragment
import app.news.adapter.HistoryNewsViewHolder
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.idleUntil
import stubserver.startForyouFeed
import stubserver.tapOnScreen

/** A History tab row's button beside its date opens the share screen with the row's news. */
@RunWith(RobolectricTestRunner::class)
class HistoryTabTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun aHistoryRowSharesItsNews() {
        val main = startForyouFeed { f -> f?.newsAdapter?.currentList.orEmpty().any { it is NewsModel.CommonNewsItem } }
        val home = main.supportFragmentManager.fragments.filterIsInstance<NewsFragment>().first()
        home.binding!!.pager.currentItem = 2
        val history = { home.getHistoryFragment()?.adapter?.currentList.orEmpty() }
        assertTrue(idleUntil(20_000) { history().any { it is NewsModel.HistoryNewsItem && it.news.newsId == 1012L } })
        val list = home.getHistoryFragment()!!.binding!!.newsList
        val at = history().indexOfFirst { it is NewsModel.HistoryNewsItem && it.news.newsId == 1012L }
        list.scrollToPosition(at)
        shadowOf(Looper.getMainLooper()).idle()
        tapOnScreen((list.findViewHolderForAdapterPosition(at) as HistoryNewsViewHolder).binding.ivReport)
        val share = shadowOf(main).nextStartedActivity
        assertEquals(ShareAppActivity::class.java.name, share?.component?.className)
        assertEquals(1012L, share.getLongExtra("EXTRA_KEY_AUTO_ID", 0))
    }
}
