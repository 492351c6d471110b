package com.zaldatix.android.brivobex.ui.election

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.req.ElectionPostContentReq
import com.zaldatix.android.brivobex.widget.NewListItemTopView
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
import stubserver.idleUntil
import stubserver.pullToRefresh
import stubserver.tapOnScreen
import ui.dialog.CommentActionDialog
import ui.dialog.NewsReportDialog
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

/**
 * The election screen opened on its discussion tab lists the users' election posts from the server; a post's report
 * button opens the report sheet on that post; a pull on the posts ends its spinner.
 */
@RunWith(RobolectricTestRunner::class)
class ElectionDiscussTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun texts(v: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.text.isNotBlank()) into += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), into)
        return into
    }

    @Test
    fun listsThePosts() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ElectionActivity::class.java)
            .putExtra("election_activity_open_tab", 2)
        val election = Robolectric.buildActivity(ElectionActivity::class.java, intent).setup().get()
        val root = election.window.decorView
        val deadline = System.currentTimeMillis() + 20_000
        while (texts(root).none { it.contains("Housing costs decide my vote") } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        }
        assertTrue(texts(root).toString(), texts(root).any { it.contains("Housing costs decide my vote") })

        // The post's report button opens the report sheet on that post.
        val top = ElectionScreens.row(election, "Housing costs decide my vote").findViewById<NewListItemTopView>(R.id.action_view)
        tapOnScreen(top.binding.ivReport)
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        val sheet = election.supportFragmentManager.fragments.filterIsInstance<NewsReportDialog>().single()
        assertEquals(top.news!!.newsId, sheet.news!!.newsId)
    }

    @Test
    fun ownPostsActionsShownWhenTheScreenIsRebuiltAreClosed() {
        runBlocking {
            RetryStateHolder.instance.executeWithConfig {
                postElectionContent(ElectionPostContentReq("Rent caps should be on the ballot", "", "", "", "DP", "", "", "mine-1"))
            }
        }
        val screen = Robolectric.buildActivity(ElectionActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            ElectionActivity::class.java).putExtra("election_activity_open_tab", 2)).setup()
        assertTrue(ElectionScreens.waitFor(screen.get(), "Rent caps should be on the ballot"))
        val top = ElectionScreens.row(screen.get(), "Rent caps should be on the ballot").findViewById<NewListItemTopView>(R.id.action_view)
        tapOnScreen(top.binding.ivReport)
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is CommentActionDialog })
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is CommentActionDialog })
        // The other cases find the seeded post on the first screen of the list.
        LocalServer.server.store().news.removeIf { it.get("content").asString == "Rent caps should be on the ballot" }
    }

    @Test
    fun aPullOnThePostsEndsItsSpinner() {
        val election = ElectionScreens.open(2)
        assertTrue(ElectionScreens.waitFor(election, "Housing costs decide my vote"))
        var list: View = ElectionScreens.row(election, "Housing costs decide my vote")
        while (list !is SwipeRefreshLayout) list = list.parent as View
        val refresh = list as SwipeRefreshLayout
        pullToRefresh(refresh)
        // The pull loads the posts again from the first page, which ends the spinner.
        assertTrue(idleUntil(20_000, step = 100, idleFirst = true) { !refresh.isRefreshing })
    }
}
