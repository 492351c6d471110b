package app.news.detail

import android.os.Looper
import app.binding.NewsContentFragmentBinding
import app.news.holder.NewsCardHolder
import app.news.holder.NewsWebViewHolder
import com.zaldatix.android.brivobex.model.ParagraphModel
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import java.util.concurrent.TimeUnit
import stubserver.openNewsDetail

/**
 * An html news (content_type 1) opened as a list opens it shows its html body in the detail's web view row; once the
 * web view reports its progress, the footer and then the related news (1006, same category) follow it.
 */
@RunWith(RobolectricTestRunner::class)
class HtmlNewsTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun htmlNewsShowsItsBody() {
        val detail = openNewsDetail("""{"news_id":1016,"title":"Night market returns to the waterfront"}""")
        fun bodyData(): String? {
            val page = detail.currentFragment as? NewsContentHtmlFragment ?: return null
            val at = page.adapter?.currentList.orEmpty().indexOfFirst { it is ParagraphModel.HtmlParagraph }
            val list = (page.binding as NewsContentFragmentBinding?)?.listContent ?: return null
            val row = list.findViewHolderForAdapterPosition(at) as? NewsWebViewHolder ?: return null
            return shadowOf(row.binding.webView).lastLoadDataWithBaseURL?.data
        }
        val end = System.currentTimeMillis() + 15_000
        while (bodyData() == null && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        }
        assertTrue(bodyData().toString(), bodyData()!!.contains("<p>The <b>night market</b> opens on Fridays from 6 p.m.</p>"))
        val page = detail.currentFragment as NewsContentHtmlFragment
        val list = (page.binding as NewsContentFragmentBinding).listContent
        val web = (list.findViewHolderForAdapterPosition(page.adapter!!.currentList.indexOfFirst { it is ParagraphModel.HtmlParagraph }) as NewsWebViewHolder).binding.webView
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 100)
        fun rows() = page.adapter!!.currentList.map { (it as? ParagraphModel.RecommendCommonNews)?.news?.newsId ?: it.javaClass.simpleName }
        val until = System.currentTimeMillis() + 15_000
        while (1006L !in rows() && System.currentTimeMillis() < until) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        }
        val footer = rows().indexOf("NewsLastParagraph")
        assertTrue(rows().toString(), footer > rows().indexOf("HtmlParagraph") && rows().indexOf(1006L) > footer)
        list.scrollToPosition(rows().indexOf(1006L))
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        val title = (list.findViewHolderForAdapterPosition(rows().indexOf(1006L)) as NewsCardHolder).binding.title
        assertTrue(title.isShown && title.text == "Central bank holds rates steady")
    }
}
