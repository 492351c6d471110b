package app.cards

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.city.NewsFeedAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.JsonArray
import com.zaldatix.android.brivobex.model.NewsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.home.NewsFragment
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.insideWindow
import stubserver.installPlayServices
import stubserver.startForyouFeed
import stubserver.tapOnScreen

/** The main screen's For You tab loads the first page from the server and its rows show the news. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
class ForyouFeedTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun firstPageOfNewsShowsInTheList() {
        var fragment: ForyouFragment? = null
        startForyouFeed {
            fragment = it
            fragment?.newsAdapter?.currentList?.any { it is NewsModel.CommonNewsItem } == true
        }
        val adapter = fragment!!.newsAdapter as NewsFeedAdapter
        val title = adapter.currentList.filterIsInstance<NewsModel.CommonNewsItem>().first().news.title
        val list = fragment!!.binding!!.newsList
        assertTrue(list.isShown)
        assertTrue("'$title' is shown", texts(list).contains(title))
        // The election schedule card is in the feed once (under the header, not again at the top).
        assertEquals(1, adapter.currentList.count { it is NewsModel.ForyouElectionScheduleItem })
    }

    /** The header's search box, and the map and points icons above the list, open their screens when tapped. */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun searchMapAndPointsOpenTheirScreens() {
        installPlayServices()
        var fragment: ForyouFragment? = null
        val main = startForyouFeed { fragment = it; it?.binding != null }
        val header = main.supportFragmentManager.fragments.filterIsInstance<NewsFragment>().single().binding!!.layoutTop
        tapOnScreen(header.llSearch)
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        tapOnScreen(fragment!!.binding!!.mainMenu.actionMap)
        assertEquals(SafetyMapActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        tapOnScreen(fragment!!.binding!!.mainMenu.actionTask)
        assertEquals(TaskActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    /** A row whose news has three covers shows the three side by side, each drawn and inside the window. */
    @Test
    fun aRowWithThreeCoversShowsThem() {
        // News 1001 links to its source (a plain news row, not a copyright one) and has three covers.
        val news = LocalServer.server.store().news.first { it.get("news_id").asLong == 1001L }
        news.addProperty("link_url", "https://example.org/subway")
        news.add("cover_list", JsonArray().apply { for (c in "abc") add(news.get("img_url").asString.replace(".jpg", "$c.jpg")) })
        var fragment: ForyouFragment? = null
        fun row() = fragment?.newsAdapter?.currentList?.indexOfFirst { (it as? NewsModel.CommonNewsItem)?.news?.newsId == 1001L } ?: -1
        startForyouFeed { fragment = it; row() >= 0 }
        val list = fragment!!.binding!!.newsList
        list.scrollToPosition(row())
        shadowOf(Looper.getMainLooper()).idle()
        // Pictures 60dp or more on each side: the covers, not the footer's avatars.
        val big = 60 * list.resources.displayMetrics.density
        val tiles = pictures(list.findViewHolderForAdapterPosition(row())!!.itemView).filter { it.width > big && it.height > big }
        assertEquals(3, tiles.size)
        assertTrue(tiles.all { it.drawable != null && insideWindow(it) })
    }

    private fun pictures(view: View): List<ShapeableImageView> = when {
        !view.isShown -> emptyList()
        view is ShapeableImageView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { pictures(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
