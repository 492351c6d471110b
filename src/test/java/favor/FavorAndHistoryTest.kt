package favor

import android.os.Looper
import android.widget.TextView
import app.binding.NewsDetailBinding
import app.cards.ForyouFragment
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.me.read.ReadNewsActivity
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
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
import stubserver.serverNews
import stubserver.idleRounds
import stubserver.idleUntil
import stubserver.openMeTab
import stubserver.startForyouFeed
import stubserver.tapDetailMenu
import com.zaldatix.android.brivobex.ui.me.favor.FavorActivity
import com.zaldatix.android.brivobex.ui.me.notice.NoticeActivity
import stubserver.tapOnScreen

/**
 * The reader's own lists: a news opened from its For You row and favourited on the detail page is in Favourites,
 * and, read, is listed on Me -> History; Me's favourites and notices rows open their screens.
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
        var foryou: ForyouFragment? = null // the feed stores its news as it shows them
        fun row() = foryou?.newsAdapter?.currentList.orEmpty().indexOfFirst { (it as? NewsModel.CommonNewsItem)?.news?.newsId == 1005L }
        val main = startForyouFeed { f -> foryou = f; row() >= 0 }
        // The reader taps its row, reads it a while, favourites it from the "more" menu and goes back.
        val list = foryou!!.binding!!.newsList
        list.scrollToPosition(row())
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(row())!!.itemView.performClick()
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleRounds(30)
        tapDetailMenu(detail, R.string.App_Favor)
        idleUntil(10_000) { serverNews(1005).isCollection == 1 }
        detail.onBackPressedDispatcher.onBackPressed()

        val favor = FavorNewsViewModel()
        favor.loadNewsFeed(0)
        val favourites = await { favor.newsList.value }.map { (it as NewsModel.CommonSmallItem).news.title }
        assertTrue(favourites.toString(), "Derby ends level after late equaliser" in favourites)

        // Me's favourites and notices rows open their screens; Me -> History lists the news.
        val me = openMeTab(main).binding as NewsDetailBinding
        tapOnScreen(me.layoutFavor!!)
        assertEquals(FavorActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        tapOnScreen(me.layoutNotice!!)
        assertEquals(NoticeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        tapOnScreen(me.layoutRead!!)
        val history = Robolectric.buildActivity(ReadNewsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        fun titles() = history.supportFragmentManager.fragments.filterIsInstance<ReadNewsFragment>().flatMap { f ->
            val list = f.binding!!.recyclerView
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.news_title).text.toString() }
        }
        idleUntil(10_000) { titles().isNotEmpty() }
        assertEquals(listOf("Derby ends level after late equaliser"), titles())
    }
}
