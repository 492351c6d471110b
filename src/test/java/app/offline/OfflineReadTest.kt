package app.offline

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import com.zaldatix.android.brivobex.ui.news.offline.OfflineNewsActivity
import com.zaldatix.android.brivobex.ui.news.offline.OfflineNewsService
import com.zaldatix.android.brivobex.ui.news.offline.OfflineSettingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.historyRow
import stubserver.idleRounds
import stubserver.idleUntil
import stubserver.startForyouFeed

/**
 * Offline news read with no connection (no network, server gone), downloaded after For You stored its news: a downloaded
 * item opens from the offline list with its full text (no loading note beside it); with delete-after-read on (the default)
 * it is gone from the list on return, with it off in the settings it stays and reads in full again. The history-today
 * item 1012 opens from the History tab online, and its downloaded copy reads offline too.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineReadTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun downloadedNewsReadsWithoutConnectionAndIsDeletedAsSet() {
        // For You stores its news (1003 among them) first.
        val main = startForyouFeed { f -> f?.newsAdapter?.currentList.orEmpty().any { it is NewsModel.CommonNewsItem } }
        // The History tab opens the history-today item 1012 (online).
        val historyText = "In 1858 the first message crossed the Atlantic by cable, taking 16 hours to send."
        historyRow(main, 1012L).itemView.performClick()
        val online = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        shows(online.get(), historyText)
        online.pause().stop().destroy()

        runBlocking { OfflineNewsService.startOfflineDownload() }
        LocalServer.server.stop()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(null)

        val controller = Robolectric.buildActivity(OfflineNewsActivity::class.java).setup()
        val offline = controller.get()
        fun newsIds(list: List<NewsModel>?) = list.orEmpty().filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }
        val ids = { newsIds(offline.adapter?.currentList) }
        assertTrue(idleUntil(10_000) { ids().containsAll(listOf(1010L, 1003L, 1012L)) })
        val other = 1003L
        fun read(newsId: Long): NewsDetailActivity {
            // A user's taps are more than 300 ms apart (the list drops quicker ones).
            idleRounds(4)
            val pos = offline.adapter!!.currentList.indexOfFirst { it is NewsModel.CommonNewsItem && it.news.newsId == newsId }
            offline.binding.listOfflineNews.scrollToPosition(pos)
            shadowOf(Looper.getMainLooper()).idle()
            offline.binding.listOfflineNews.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
            return Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(offline).nextStartedActivity).setup().get()
        }
        fun backToList() {
            val shown = offline.viewModel.newsLiveData.value
            controller.pause().resume()
            assertTrue(idleUntil(10_000) { offline.viewModel.newsLiveData.value.let { it !== shown && newsIds(it?.news) == ids() } })
        }

        fun readText(newsId: Long, text: String) {
            shows(read(newsId), text)
            backToList()
        }

        readText(1010, "The company plans a new plant that can recover most of the lithium in used cells.")
        assertFalse(1010L in ids())
        assertTrue(other in ids())

        Robolectric.buildActivity(OfflineSettingActivity::class.java).setup().get().binding.swRead.performClick()
        val otherText = "The new processor doubles battery life in early tests, the company said at its developer event."
        readText(other, otherText)
        assertTrue(other in ids())
        // Kept, it reads in full again (the first read's own save leaves its downloaded text).
        readText(other, otherText)
        readText(1012, historyText)
    }

    /** The detail page shows [text], with no loading note beside it. */
    private fun shows(detail: NewsDetailActivity, text: String) {
        val texts = mutableListOf<String>()
        val loadingNote = detail.getString(R.string.App_Full_Content_Loading)
        idleUntil(20_000) { texts.clear(); collect(detail.window.decorView, texts); text in texts && loadingNote !in texts }
        assertTrue(texts.toString(), texts.contains(text))
        assertFalse(texts.toString(), loadingNote in texts)
    }

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
