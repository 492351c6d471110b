package app.cards

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.city.NewsFeedAdapter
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

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
