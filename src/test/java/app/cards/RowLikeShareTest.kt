package app.cards

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity
import com.zaldatix.android.brivobex.widget.NewsHotCommentView
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.serverNews
import stubserver.idleUntil
import stubserver.startForyouFeed
import stubserver.tapOnScreen

/** A For You row's like button likes its news on the server, and its share button opens the share screen. */
@RunWith(RobolectricTestRunner::class)
class RowLikeShareTest {
    @Before
    fun server() {
        LocalServer.server
    }

    /** The row footer's like / comment / share bars under [view]. */
    private fun bars(view: View): List<NewsHotCommentView> = when {
        view is NewsHotCommentView && view.id == R.id.footer_view && view.findViewById<View>(R.id.ll_like).isShown -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { bars(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun likeAndShareFromAForYouRow() {
        var foryou: ForyouFragment? = null
        val main = startForyouFeed { foryou = it; it?.newsAdapter?.currentList?.any { n -> n is NewsModel.CommonNewsItem } == true }
        val list = foryou!!.binding!!.newsList
        val items = foryou!!.newsAdapter!!.currentList
        // The first news row that shows the like / comment / share bar.
        val (position, bar) = items.indices.asSequence()
            .filter { (items[it] as? NewsModel.CommonNewsItem)?.news?.isLiked == 0 }
            .mapNotNull { position ->
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                list.findViewHolderForAdapterPosition(position)?.itemView?.let(::bars)?.firstOrNull()?.let { position to it }
            }.first()
        val id = (items[position] as NewsModel.CommonNewsItem).news.newsId
        assertEquals(0, serverNews(id).isLiked)

        tapOnScreen(bar.findViewById(R.id.ll_like))
        assertTrue(idleUntil(10_000) { serverNews(id).isLiked == 1 })

        tapOnScreen(bar.findViewById(R.id.ll_share))
        assertEquals(ShareAppActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
