package ui.home.local

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home.MainLocalFragment
import app.location.CityLocator
import app.news.tag.SaveFollowCitySettings
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem
import com.zaldatix.android.brivobex.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.LocalServer
import stubserver.idleRounds

/** A followed city gets its own page (NorLocalFragment) in the Local tab, listing that city's news. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
class NorLocalTabTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun settle(times: Int) = idleRounds(times, step = 100)

    @Test
    fun followedCityPageShowsThatCitysNews() {
        // The user follows Los Angeles as the follow-city screen does (LocalFollowCityRepository.updateFollow).
        runBlocking {
            SaveFollowCitySettings(listOf(FollowCityListItem("us-la", "Los Angeles", mapOf("en" to "Los Angeles"),
                System.currentTimeMillis())), emptyList(), null, null).save()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(10)
        CityLocator.setCity(City(iso = "US", cityName = "New York", stateName = "New York", serviceCityId = "us-nyc"),
            isLocation = false, notifyEvent = true)
        activity.findViewById<View>(R.id.navigation_local).performClick()
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<MainLocalFragment>().first()
        var page: NorLocalFragment? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            settle(1)
            page = tab.childFragmentManager.fragments.filterIsInstance<NorLocalFragment>().firstOrNull()
            if (page?.newsAdapter?.currentList?.any { it is NewsModel.CommonNewsItem } == true) break
        }
        // The user swipes from the weather page to the followed city's page.
        tab.binding!!.pager!!.currentItem = 1
        settle(5)
        assertEquals("us-la", page!!.getCityId())
        val news = page.newsAdapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news }
        assertTrue(news.isNotEmpty())
        assertEquals(setOf("Los Angeles"), news.map { it.cityName }.toSet())
        assertTrue(texts(page.binding!!.list).contains(news.first().title))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
