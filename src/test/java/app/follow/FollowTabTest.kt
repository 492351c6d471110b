package app.follow

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.FollowViewModel
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.me.follow.FollowedMediaActivity
import com.zaldatix.android.brivobex.ui.settings.discovery.DiscoveryMediaActivity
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
import stubserver.idleRounds

/**
 * Me -> Following: a new user follows nothing, so the list offers only the media discovery cell; once the
 * user follows a recommended media, the list shows that media's news from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
class FollowTabTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun settle(times: Int) = idleRounds(times, step = 100)

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) settle(1)
        settle(5)
    }

    @Test
    fun followingOffersMediaWhenEmptyThenListsTheFollowedMediasNews() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(10)
        activity.findViewById<View>(R.id.navigation_me).performClick()
        settle(5)
        activity.supportFragmentManager.fragments.filterIsInstance<mk.MeFragment>().first().binding!!.layoutFollow.performClick()
        val following = Robolectric.buildActivity(FollowedMediaActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        val tab = following.supportFragmentManager.fragments.filterIsInstance<FollowFragment>().first()
        waitFor { tab.adapter.currentList.isNotEmpty() }
        val row = tab.adapter.currentList.first() as NewsModel.FollowMediaItem
        assertTrue(row.medias.isEmpty())
        assertTrue(tab.adapter.currentList.none { it is NewsModel.CommonNewsItem })
        findList(tab.binding!!.list.getChildAt(0))!!.getChildAt(0).performClick()
        assertEquals(DiscoveryMediaActivity::class.java.name, shadowOf(following).nextStartedActivity.component!!.className)

        // The user follows a recommended media there, as its follow button does.
        val media = LocalServer.server.store().media.first { it.get("recommend").asInt == 1 }
        FollowViewModel().markTaldaVan(NewsMediaV2(media.get("media_id").asInt, media.get("name").asString), 0, 3)
        waitFor { tab.adapter.currentList.any { it is NewsModel.CommonNewsItem } }
        val news = tab.adapter.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news }
        assertEquals(setOf(media.get("media_id").asInt), news.map { it.mediaId.toInt() }.toSet())
        assertTrue(texts(tab.binding!!.list).contains(news.first().title))
    }

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
