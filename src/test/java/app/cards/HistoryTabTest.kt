package app.cards

import app.news.adapter.HistoryNewsViewHolder
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.historyRow
import stubserver.idleUntil
import stubserver.pullToRefresh
import stubserver.startForyouFeed
import stubserver.tapOnScreen

/**
 * A History tab row's button beside its date opens the share screen with the row's news; a pull on the tab's
 * list, when the server has no more pages, loads it again and its spinner ends.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryTabTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun aHistoryRowSharesItsNews() {
        val main = startForyouFeed { f -> f?.newsAdapter?.currentList.orEmpty().any { it is NewsModel.CommonNewsItem } }
        tapOnScreen((historyRow(main, 1012L) as HistoryNewsViewHolder).binding.ivReport)
        val share = shadowOf(main).nextStartedActivity
        assertEquals(ShareAppActivity::class.java.name, share?.component?.className)
        assertEquals(1012L, share.getLongExtra("EXTRA_KEY_AUTO_ID", 0))
    }

    @Test
    fun aPullOnTheWholeHistoryEndsItsSpinner() {
        val main = startForyouFeed { f -> f?.newsAdapter?.currentList.orEmpty().any { it is NewsModel.CommonNewsItem } }
        historyRow(main, 1012L)
        val history = main.supportFragmentManager.fragments.filterIsInstance<app.home.NewsFragment>().first().getHistoryFragment()!!
        history.binding!!.newsList.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        val refresh = history.binding!!.swipeRefresh
        pullToRefresh(refresh)
        assertTrue(idleUntil(20_000, step = 100, idleFirst = true) { !refresh.isRefreshing })
    }
}
