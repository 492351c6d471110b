package app.homevideo

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bus.EventBusHolder
import app.city.VideoPagerAdapter
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.Store
import stubserver.idleRounds
import stubserver.serverNews
import stubserver.tapOnScreen

/**
 * The Video tab lists the server's videos; the news card above them opens a news; the page the user swipes to
 * plays its video and shows its title and figures; its seek bar seeks; a web video plays in the template and pauses
 * and plays on a tap.
 */
@RunWith(RobolectricTestRunner::class)
class VideoTabTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun settle(times: Int) = idleRounds(times, step = 100)

    @Test
    fun videoTabListsTheServersVideosAndPlaysTheOneOpened() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(10)
        activity.findViewById<View>(R.id.navigation_video).performClick()
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<HomeVideoFragment>().first()
        val deadline = System.currentTimeMillis() + 20_000
        while (tab.adapter.items.isEmpty() && System.currentTimeMillis() < deadline) settle(1)
        settle(5)
        val videos = LocalServer.server.store().news.filter { Store.objType(it) == 3 }
            .map { it.get("title").asString }.toSet()
        val shown = tab.adapter.items.map { (it as VideoItem).news }
        assertEquals(videos, shown.map { it.title }.toSet())

        // The news card opens the news it shows.
        val cardTitle = tab.binding!!.titleView.text.toString()
        tapOnScreen(tab.binding!!.newsContent)
        val opened = shadowOf(activity).nextStartedActivity!!
        assertEquals(NewsDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(cardTitle, serverNews(opened.getLongExtra("intent_key_news_id", 0)).title)

        tab.binding!!.viewPager.currentItem = 1
        settle(5)
        assertEquals(shown[1].newsId, tab.currentNews!!.newsId)
        val pages = tab.binding!!.viewPager.getChildAt(0) as RecyclerView
        val page = pages.findViewHolderForAdapterPosition(1) as VideoPagerAdapter.ExoPlayerViewHolder
        val player = page.binding.playerView.player!!
        assertEquals(shown[1].videoId, player.currentMediaItem!!.localConfiguration!!.uri.toString())

        // The page's title and figures; a like counted elsewhere redraws them.
        assertEquals(shown[1].title, page.binding.titleText.text.toString())
        assertEquals(shown[1].getFormatShare(), page.binding.commonAction.tvShare.text.toString())
        assertEquals(shown[1].getFormatLike(), page.binding.commonAction.tvLike.text.toString())
        val liked = News().apply { newsId = shown[1].newsId; likeCount = 1234; shareCount = shown[1].shareCount }
        EventBusHolder.eventBus.postEvent(false, LikeShareEvent::class.java.name, LikeShareEvent(liked))
        settle(2)
        assertEquals(liked.getFormatLike(), page.binding.commonAction.tvLike.text.toString())

        // Dragging the seek bar shows the time and seeks the player.
        val bar = page.binding.seekBarMode
        val y = bar.height / 2f
        val down = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, bar.width / 2f, y, 0))
        assertEquals(View.VISIBLE, page.binding.tvTime.visibility)
        assertTrue(page.binding.tvTime.text.contains("/"))
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, bar.width / 2f, y, 0))
        assertTrue(bar.progress > 0)
        assertEquals(bar.progress.toLong(), player.currentPosition)
        assertEquals(View.GONE, page.binding.tvTime.visibility)

        // The web video plays in the template; a tap pauses it while playing, plays it while paused.
        val webAt = tab.adapter.items.indexOfFirst { (it as VideoItem).videoType == VideoType.WEBVIEW }
        tab.binding!!.viewPager.currentItem = webAt
        settle(5)
        val web = pages.findViewHolderForAdapterPosition(webAt) as VideoPagerAdapter.WebViewVideoViewHolder
        val webView = shadowOf(web.binding.webView)
        assertEquals(shown[webAt].title, web.binding.titleText.text.toString())
        val template = webView.lastLoadDataWithBaseURL
        assertTrue(template.data.contains("function play()"))
        assertTrue(template.data.contains("var url = ${JSONObject.quote(shown[webAt].videoId)};"))
        assertEquals("javascript:play()", webView.lastEvaluatedJavascript)
        val bridge = webView.getJavascriptInterface("VideoBridge") as VideoPagerAdapter.WebViewVideoViewHolder.PageBridge
        bridge.onStateChange(1)
        bridge.onProgress(12f, 600f)
        settle(2)
        assertEquals(120, web.binding.seekBarMode.progress)
        web.binding.overlay.performClick()
        assertEquals("javascript:pause()", webView.lastEvaluatedJavascript)
        bridge.onStateChange(2)
        settle(8)
        web.binding.overlay.performClick()
        assertEquals("javascript:play()", webView.lastEvaluatedJavascript)
    }
}
