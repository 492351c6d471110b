package app.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cards.LocalFragment
import app.location.CityLocator
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.MainActivity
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

/** The Local tab shows the news of the city the user chose, from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
class LocalTabTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun settle(times: Int) = idleRounds(times, step = 100)

    @Test
    fun localTabShowsTheChosenCitysNews() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(10)
        CityLocator.setCity(City(iso = "US", cityName = "New York", stateName = "New York", serviceCityId = "us-nyc"),
            isLocation = false, notifyEvent = true)
        activity.findViewById<View>(R.id.navigation_local).performClick()
        var page: LocalFragment? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            settle(1)
            page = activity.supportFragmentManager.fragments.filterIsInstance<MainLocalFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<LocalFragment>()?.firstOrNull()
            if (page?.adapter?.currentList?.any { it is NewsModel.CommonNewsItem } == true) break
        }
        val news = page!!.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news }
        assertTrue(news.isNotEmpty())
        assertEquals(setOf("New York"), news.map { it.cityName }.toSet())
        assertTrue(texts(page.binding!!.list).contains(news.first().title))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
