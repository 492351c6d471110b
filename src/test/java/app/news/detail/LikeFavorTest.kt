package app.news.detail

import android.os.Looper
import app.net.errors.RetryStateHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.serverNews
import stubserver.likeShareBar
import stubserver.openNewsDetail
import stubserver.tapOnScreen
import com.zaldatix.android.brivobex.R

/** Like and favourite of the detail page (its like button and its ViewModel) reach the server. */
@RunWith(RobolectricTestRunner::class)
class LikeFavorTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun likedAndFavouritedNewsIsSoOnTheServer() {
        RetryStateHolder.instance // builds the client
        val news = serverNews(1003)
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
        var after = serverNews(1003)
        while (after.isLiked == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            after = serverNews(1003)
        }
        assertEquals(1, after.isLiked)
        assertEquals(1, after.isCollection)
    }

}
