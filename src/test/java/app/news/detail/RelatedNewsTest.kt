package app.news.detail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import java.util.concurrent.TimeUnit
import stubserver.openNewsDetail
import stubserver.startForyouFeed

/** A news detail lists below its text the related news the server finds for it (1007 shares the tag "transit" with 1001),
 * each once though For You stored its own copy. */
@RunWith(RobolectricTestRunner::class)
class RelatedNewsTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun detailShowsRelatedNews() {
        startForyouFeed { f -> f?.newsAdapter?.currentList.orEmpty().any { it is NewsModel.CommonNewsItem } }
        val detail = openNewsDetail("""{"news_id":1001,"title":"City council approves new subway line"}""")
        var content: BaseNewsContentFragment<*>? = null
        var rows = emptyList<Long>()
        val deadline = System.currentTimeMillis() + 20_000
        while (1007L !in rows && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
            content = detail.supportFragmentManager.fragments.filterIsInstance<BaseNewsContentFragment<*>>().firstOrNull()
            rows = (content?.adapter?.currentList ?: emptyList()).map { (it as? ParagraphModel.RecommendCommonNews)?.news?.newsId ?: 0L }
        }
        assertTrue("related rows $rows, posted ${content?.viewModel?.recommendNewsLiveData?.value?.map { it.newsId }}", 1007L in rows)
        assertEquals(rows.toString(), 1, rows.count { it == 1007L })
        content!!.recyclerView?.scrollToPosition(rows.indexOf(1007L))
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        val texts = mutableListOf<String>()
        collect(detail.window.decorView, texts)
        assertTrue(texts.toString(), texts.any { it.contains("Senate debates infrastructure bill") })
    }

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
