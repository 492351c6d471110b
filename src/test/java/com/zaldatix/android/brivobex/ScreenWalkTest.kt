package com.zaldatix.android.brivobex

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.cards.ForyouFragment
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.login.LoginActivity
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity
import com.zaldatix.android.brivobex.ui.settings.AppSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.LocalServer
import stubserver.idleRounds
import stubserver.idleUntil
import stubserver.insideWindow
import stubserver.launch
import stubserver.shownText
import stubserver.startFromLauncher
import stubserver.tapOnScreen

/**
 * The app on a 360x740 dp phone, walked by touch from its start: For You's search box and first news row, the bottom
 * bar's tabs, Me's sign-in and its settings with the clean-cache dialog. On each screen every control that the code
 * listens to has a size and stands inside the window (or in a list that scrolls), and each tap opens what it names.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun screensWithinThreeTouchesOfTheStartAreUsable() {
        val main = startFromLauncher() as MainActivity
        var foryou: ForyouFragment? = null
        idleUntil(20_000, step = 100, idleFirst = true) {
            foryou = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ForyouFragment>().firstOrNull()
            foryou?.newsAdapter?.currentList?.any { it is NewsModel.CommonNewsItem } == true
        }
        assertPlaced(main.window.decorView)

        tapOnScreen(main.findViewById(R.id.ll_search))
        assertPlaced(opened(main, SearchActivity::class.java).window.decorView)

        val list = foryou!!.binding!!.newsList
        val row = foryou!!.newsAdapter!!.currentList.indexOfFirst { it is NewsModel.CommonNewsItem }
        list.scrollToPosition(row)
        idleRounds(2)
        val title = (foryou!!.newsAdapter!!.currentList[row] as NewsModel.CommonNewsItem).news.title
        tapOnScreen(shownText(list.findViewHolderForAdapterPosition(row)!!.itemView, title)!!)
        assertPlaced(opened(main, NewsDetailActivity::class.java).window.decorView)

        for (tab in listOf(R.id.navigation_local, R.id.navigation_video, R.id.navigation_me)) {
            tapOnScreen(main.findViewById(tab))
            idleRounds(10)
            assertTrue(main.supportFragmentManager.fragments.single { it.isVisible && it.id == R.id.nav_host_container }
                .view!!.isShown)
            assertPlaced(main.window.decorView)
        }

        tapOnScreen(main.findViewById(R.id.app_icon))
        assertPlaced(opened(main, LoginActivity::class.java).window.decorView)
        tapOnScreen(main.findViewById(R.id.btn_setting))
        val settings = opened(main, AppSettingActivity::class.java)
        assertPlaced(settings.window.decorView)
        tapOnScreen(settings.findViewById(R.id.menu_clear_cache))
        idleRounds(5)
        assertPlaced(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    /** The activity of [screen] that the last tap on [owner] started, shown and settled. */
    private fun <T : Activity> opened(owner: Activity, screen: Class<T>): T {
        idleRounds(3)
        val intent = shadowOf(owner).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(screen.name, intent?.component?.className)
        return screen.cast(launch(intent)).also { idleRounds(10) }
    }

    /** Every shown control under [root] has a size, and stands inside the window unless a list or scroll view holds it. */
    private fun assertPlaced(root: View) {
        fun scrolled(view: View): Boolean = generateSequence(view.parent) { it.parent }
            .any { it is RecyclerView || it is NestedScrollView || it is android.widget.ScrollView || it is android.widget.HorizontalScrollView }
        fun check(view: View) {
            if (!view.isShown) return
            if (view.hasOnClickListeners()) {
                val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())
                assertTrue("$name is at no size", view.width > 0 && view.height > 0)
                assertTrue("$name stands outside its window", scrolled(view) || insideWindow(view))
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) check(view.getChildAt(i))
        }
        check(root)
    }
}
