package com.zaldatix.android.brivobex.ui.video

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import app.news.media.MediaNewsFragment
import com.zaldatix.android.brivobex.model.NewsModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import java.util.concurrent.TimeUnit

/** A video on a media's video tab opens the video detail, whose page hands the video's URL to its player. */
@RunWith(RobolectricTestRunner::class)
class VideoDetailActivityTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun settle(ms: Long, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end && !done()) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun mediaVideoOpensInThePlayer() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = MediaNewsFragment.newInstance(1, 1)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        settle(8_000) { !tab.viewModel.newsList.value.isNullOrEmpty() }
        val videos = tab.viewModel.newsList.value!!.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news }
        assertEquals(listOf(2001L), videos.map { it.newsId }) // the video tab lists the media's videos only
        tab.onNewsClick(videos.first())
        val page = Robolectric.buildActivity(VideoDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        var player: PlayerView? = null
        settle(8_000) { player = find(page.window.decorView); player?.player != null }
        val uri = player?.player?.currentMediaItem?.localConfiguration?.uri
        assertEquals("http://127.0.0.1/video/v1.mp4", uri.toString())
    }

    private fun find(view: View): PlayerView? {
        if (view is PlayerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }
}
