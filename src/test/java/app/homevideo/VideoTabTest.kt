package app.homevideo

import android.view.View
import android.widget.FrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.city.VideoPagerAdapter
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.LocalServer
import stubserver.Store
import stubserver.idleRounds

/** The Video tab lists the server's videos; the page the user swipes to plays its video. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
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

        tab.binding!!.viewPager.currentItem = 1
        settle(5)
        assertEquals(shown[1].newsId, tab.currentNews!!.newsId)
        val pages = tab.binding!!.viewPager.getChildAt(0) as RecyclerView
        val page = pages.findViewHolderForAdapterPosition(1) as VideoPagerAdapter.ExoPlayerViewHolder
        val player = ((page.itemView as FrameLayout).getChildAt(0) as PlayerView).player!!
        assertEquals(shown[1].videoId, player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
