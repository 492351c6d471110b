package app.news.detail

import android.os.Looper
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.idleUntil
import stubserver.openNewsDetail
import stubserver.tapOnScreen
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.news.holder.NewsFooterHolder
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity

/** Like and favourite of the detail page (its like button and its ViewModel) reach the server. */
@RunWith(RobolectricTestRunner::class)
class LikeFavorTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun info(id: Long): News = runBlocking {
        RetryStateHolder.apiService.getNewsInfo(FullNewsReq(id)).first().data!!.news!!
    }

    @Test
    fun likedAndFavouritedNewsIsSoOnTheServer() {
        RetryStateHolder.instance // builds the client
        val news = info(1003)
        assertEquals(0, news.isLiked)
        assertEquals(0, news.isCollection)

        // The user likes it with the detail's like button, on the bar that the detail shows.
        val detail = openNewsDetail("""{"news_id":1003,"title":""}""")
        tapOnScreen(likeShareBar(detail).findViewById(R.id.action_like))
        val vm = NewsDetailViewModel()
        vm.loadNewsPage(news.newsId, news.mediaId, news.objType, false)

        val deadline = System.currentTimeMillis() + 10_000
        while (vm.progressLiveData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, vm.progressLiveData.value)
        var after = info(1003)
        while (after.isLiked == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            after = info(1003)
        }
        assertEquals(1, after.isLiked)
        assertEquals(1, after.isCollection)
    }

    /**
     * The like, comment and share bar that the user sees on [detail]: the one at the bottom of the window while the
     * article's own bar (in its footer) is scrolled off, else the footer's, scrolled to.
     */
    private fun likeShareBar(detail: NewsDetailActivity): View {
        idleUntil(30_000) { detail.currentFragment?.adapter?.currentList?.any { it is ParagraphModel.NewsLastParagraph } == true }
        if (detail.binding.likeShareView.isShown) return detail.binding.likeShareView
        val list = { detail.currentFragment?.view?.let { findList(it) } }
        val at = detail.currentFragment!!.adapter!!.currentList.indexOfFirst { it is ParagraphModel.NewsLastParagraph }
        var footer: NewsFooterHolder? = null
        idleUntil(5_000) {
            footer = list()!!.findViewHolderForAdapterPosition(at) as? NewsFooterHolder
            if (footer == null) list()!!.scrollToPosition(at)
            footer != null
        }
        return footer!!.binding.likeShareView
    }

    private fun findList(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }
}
