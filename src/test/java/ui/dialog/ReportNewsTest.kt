package ui.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.cards.ForyouFragment
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.widget.LikeShareView
import com.zaldatix.android.brivobex.widget.NewListItemTopView
import org.junit.Assert.assertFalse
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
import java.util.concurrent.TimeUnit

/** A For You row's report button opens the report sheet; "fake news" sends the report to the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
class ReportNewsTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun fakeNewsReportReachesTheServer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var fragment: ForyouFragment? = null
        idle(200) {
            fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
                .filterIsInstance<ForyouFragment>().firstOrNull()
            fragment?.newsAdapter?.currentList?.any { it is NewsModel.CommonNewsItem } == true
        }
        idle(5) { false }
        val button = reportButtons(fragment!!.binding!!.newsList).first()
        tapOnScreen(button)
        idle(5) { false }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<NewsReportDialog>().single()
        val newsId = sheet.news!!.newsId
        tapOnScreen(sheet.requireView().findViewById(R.id.d))
        idle(20) { LocalServer.server.store().reports.any { it.get("kind").asString == "/api/news/reportUntruth" } }
        assertTrue(LocalServer.server.store().reports.any {
            it.get("kind").asString == "/api/news/reportUntruth" && it.get("news_id").asString == newsId.toString()
        })
        idle(3) { false }
        assertFalse(sheet.isAdded)
    }

    private fun reportButtons(view: View): List<View> = when {
        view.id == R.id.iv_report && view.isShown && rowNews(view) != null -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { reportButtons(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The news of the row the button belongs to. */
    private fun rowNews(view: View): Any? = when (val row = view.parent) {
        is LikeShareView -> row.news
        is NewListItemTopView -> row.news
        is View -> rowNews(row)
        else -> null
    }

    private fun idle(rounds: Int, done: () -> Boolean) {
        repeat(rounds) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
    }
}
