package com.zaldatix.android.brivobex.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.cards.PreferenceNewsFragment
import app.home.MainLocalFragment
import app.home.NewsFragment
import app.homevideo.HomeVideoFragment
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.TopNewsModel
import com.zaldatix.android.brivobex.ui.home.PreferenceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.Store
import stubserver.idleRounds
import stubserver.idleUntil
import stubserver.launch
import stubserver.startFromLauncher
import stubserver.tapOnScreen

/**
 * Tapping the bottom bar's items shows that tab's fragment and hides the others; on the news tab, the header's
 * Latest and Top tabs show the server's newest and top news on the screen; Home tapped again reloads a followed
 * category's tab.
 */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @Before
    fun server() {
        LocalServer.server
        org.robolectric.shadows.ShadowLog.stream = System.out
    }

    private fun settle() = idleRounds(10, pause = 50, step = 100)

    @Test
    fun bottomBarItemsShowTheirTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        fun shown(): List<Class<*>> = activity.supportFragmentManager.fragments
            .filter { it.isVisible && it.id == R.id.nav_host_container }.map { it.javaClass }
        assertEquals(listOf(NewsFragment::class.java), shown())
        val tabs = listOf(
            R.id.navigation_local to MainLocalFragment::class.java,
            R.id.navigation_video to HomeVideoFragment::class.java,
            R.id.navigation_me to mk.MeFragment::class.java,
            R.id.navigation_news to NewsFragment::class.java,
        )
        for ((item, fragment) in tabs) {
            activity.findViewById<android.view.View>(item).performClick()
            settle()
            println("tab " + activity.resources.getResourceEntryName(item) + " -> " + shown())
            assertEquals(listOf(fragment), shown())
        }

        // Newest first, the hot articles: what the server answers Latest (which asks for hot ones) and Top.
        val hot = LocalServer.server.store().news.filter { Store.objType(it) <= 1 && it.get("hot_flag")?.asInt == 1 }
            .sortedByDescending { it.get("publish_time").asLong }.map { it.get("title").asString }
        val home = activity.supportFragmentManager.fragments.filterIsInstance<NewsFragment>().first()
        home.binding!!.tabLayout.getTabAt(1)!!.view.performClick()
        fun latest() = home.getHeadlinesFragment()?.adapter?.currentList?.filterIsInstance<NewsModel.CommonNewsItem>()
            ?.map { it.news.title } ?: emptyList()
        assertTrue(idleUntil(20_000, step = 100, idleFirst = true) { latest().isNotEmpty() })
        assertEquals(hot, latest())
        assertTrue(onScreen(home.getHeadlinesFragment()!!.binding!!.newsList, hot.first()))
        home.binding!!.tabLayout.getTabAt(3)!!.view.performClick()
        fun top() = home.getTopNewsFragment()?.adapter?.currentList?.map { (it as TopNewsModel.SearchTopNews).news.title }
            ?: emptyList()
        assertTrue(idleUntil(20_000, step = 100, idleFirst = true) { top().isNotEmpty() })
        assertEquals(hot, top())
        hot.forEach { assertTrue("'$it' on screen", onScreen(home.getTopNewsFragment()!!.binding!!.rvHotNews, it)) }
    }

    /** On a followed category's tab (after the fixed ones and Topics), Home tapped again reloads that tab from the server. */
    @Test
    fun homeTappedAgainRefreshesAFollowedCategoryTab() {
        val activity = startFromLauncher() as MainActivity
        // The user follows Technology from its category screen.
        PreferenceActivity.startActivity(activity, 201)
        idleRounds(10)
        val category = launch(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity) as PreferenceActivity
        idleRounds(10)
        tapOnScreen(category.mToolbarBinding.actionRightText)
        val home = activity.supportFragmentManager.fragments.filterIsInstance<NewsFragment>().first()
        val tabs = home.binding!!.tabLayout
        fun technology() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.text == "Technology" }
        assertTrue(idleUntil(20_000) { technology() != null })
        tapOnScreen(technology()!!.view)
        fun titles() = home.childFragmentManager.fragments.filterIsInstance<PreferenceNewsFragment>().firstOrNull()
            ?.adapter?.currentList?.filterIsInstance<NewsModel.CommonNewsItem>()?.map { it.news.title } ?: emptyList()
        assertTrue(idleUntil(20_000, step = 100, idleFirst = true) { titles().isNotEmpty() })
        // The server gets a new Technology news; the user taps Home again.
        val title = "Chipmaker ships its low-power laptop processor"
        val store = LocalServer.server.store()
        synchronized(store) {
            store.news += store.newsById(1003)!!.deepCopy().apply { addProperty("news_id", 1099); addProperty("title", title) }
        }
        tapOnScreen(activity.findViewById(R.id.navigation_news))
        assertTrue(idleUntil(20_000, step = 100, idleFirst = true) { title in titles() })
    }

    /** Whether a text view under [view] reads [text] and some of it lies on the screen. */
    private fun onScreen(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text && view.isShown && view.getGlobalVisibleRect(Rect())
        is ViewGroup -> (0 until view.childCount).any { onScreen(view.getChildAt(it), text) }
        else -> false
    }
}
