package com.zaldatix.android.brivobex.ui.settings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.city.CityListAdapter
import app.city.ManageCitiesAdapter
import app.home.MainLocalFragment
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.LocalServer
import stubserver.tapOnScreen
import stubserver.typeOnScreen
import stubserver.idleUntil
import ui.home.local.NorLocalFragment

/**
 * Manage cities from the local tab: a city searched there is followed and gets its own page of news on
 * the local tab; tapping it in the followed list switches the tab to that page.
 */
@RunWith(RobolectricTestRunner::class)
class FollowCityTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun rows(list: RecyclerView): List<RecyclerView.ViewHolder> {
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    @Test
    fun followedCityGetsItsPageAndManageSwitchesToIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil(20_000, pause = 50) { main.findViewById<View>(R.id.navigation_local) != null }
        main.findViewById<View>(R.id.navigation_local).performClick()
        fun local() = main.supportFragmentManager.fragments.filterIsInstance<MainLocalFragment>().firstOrNull()
        idleUntil(20_000, pause = 50) { local()?.binding?.pager?.adapter != null }
        val local = local()!!

        // The local tab's add button opens the manage screen; its search follows the tapped city.
        local.binding!!.actionAdd.performClick()
        val manage = Robolectric.buildActivity(LocalFollowCitySettingsActivity::class.java,
            shadowOf(main).nextStartedActivity).setup().get()
        tapOnScreen(manage.findViewById(R.id.action_search))
        val search = Robolectric.buildActivity(CitySearchActivity::class.java,
            shadowOf(manage).nextStartedActivityForResult.intent).setup().get()
        typeOnScreen(search.findViewById(R.id.input_city_key), "San Fr")
        val found = search.findViewById<RecyclerView>(R.id.rv_city_list)
        fun sf() = rows(found).firstOrNull { (it as? CityListAdapter.CityViewHolder)?.city?.cityName == "San Francisco" }
        idleUntil(20_000, pause = 50) { sf() != null }
        tapOnScreen(sf()!!.itemView)

        fun sfPage() = local.pagerAdapter.fragments.filterIsInstance<NorLocalFragment>().firstOrNull { it.getCityId() == "us-sf" }
        idleUntil(20_000, pause = 50) { sfPage()?.newsAdapter?.currentList?.any { it is NewsModel.CommonNewsItem } == true }
        val news = sfPage()!!.newsAdapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.title }
        val sfNews = setOf("Chipmaker unveils low-power laptop processor", "Startup raises funding for battery recycling")
        assertTrue(news.toString(), news.isNotEmpty() && sfNews.containsAll(news))

        // The followed list of the manage screen holds the city; tapping it shows its page on the local tab.
        val again = Robolectric.buildActivity(LocalFollowCitySettingsActivity::class.java,
            shadowOf(main).nextStartedActivity ?: manage.intent).setup().get()
        val followed = again.findViewById<RecyclerView>(R.id.follow_city)
        fun sfRow() = rows(followed).firstOrNull { (it as? ManageCitiesAdapter.FollowCityViewHolder)?.binding?.cityName?.text?.contains("San Francisco") == true }
        idleUntil(20_000, pause = 50) { sfRow() != null }
        tapOnScreen(sfRow()!!.itemView)
        idleUntil(20_000, pause = 50) { local.binding!!.pager.currentItem != 0 }
        assertEquals(local.pagerAdapter.fragments.indexOfFirst { it === sfPage() }, local.binding!!.pager.currentItem)
        assertTrue(again.isFinishing)
    }
}
