package app.topic

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.NewsListBinding3
import app.cards.TopicMainFragment
import app.home.NewsFragment
import app.splash.TopicNameLoadTask
import com.zaldatix.android.brivobex.model.NewsModel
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

/** The home screen's Topic tab holds a page per server topic; the first page lists that topic's news. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
class TopicTabTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun settle(times: Int) = idleRounds(times, step = 100)

    @Test
    fun topicTabListsTheTopicsNews() {
        // The splash stores the server's topics (SplashLoadUserCoroutine) before the main screen opens.
        runBlocking { TopicNameLoadTask().run() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(10)
        val home = activity.supportFragmentManager.fragments.filterIsInstance<NewsFragment>().first()
        assertTrue(home.isTopicTabEnabled())
        home.binding!!.pager.currentItem = 4
        var page: TopicFragment? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            settle(1)
            page = home.childFragmentManager.fragments.filterIsInstance<TopicMainFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<TopicFragment>()?.firstOrNull()
            if (page?.adapter?.currentList?.any { it is NewsModel.CommonNewsItem } == true) break
        }
        val topic = page!!.topicName!!
        assertEquals(NewsFragment.cachedTopicNames.first(), topic)
        val expected = LocalServer.server.store().news.filter { it.get("special_id")?.asString == topic.id.toString() }
            .map { it.get("title").asString }.sorted()
        val news = page.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news }
        // Each of the topic's news once, though the feeds stored them too.
        assertEquals(expected, news.map { it.title }.sorted())
        assertTrue(texts((page.binding as NewsListBinding3).rvTopicNews).contains(news.first().title))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
