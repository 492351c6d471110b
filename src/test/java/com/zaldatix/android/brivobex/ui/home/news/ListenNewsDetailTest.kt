package com.zaldatix.android.brivobex.ui.home.news

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cards.ListenNewsPlayDialog
import com.zaldatix.android.brivobex.service.AudioService
import com.zaldatix.android.brivobex.R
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
import stubserver.tapOnScreen
import stubserver.idleRounds

/** A day's briefing opened from the listen-news list lists that day's news; the full player shows the news being read. */
@RunWith(RobolectricTestRunner::class)
class ListenNewsDetailTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun idle() = idleRounds(20)

    @Test
    fun aDaysBriefingListsItsNewsAndTheFullPlayerShowsTheOneRead() {
        val app = RuntimeEnvironment.getApplication()
        ListenNewsActivity.start(app, "Foryou_Icon", false)
        val list = Robolectric.buildActivity(ListenNewsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val days = list.findViewById<RecyclerView>(R.id.list_listen_news)
        tapOnScreen(days.getChildAt(0).findViewById(R.id.ll_breaking))
        val intent = shadowOf(list).nextStartedActivity
        val detail = Robolectric.buildActivity(ListenNewsDetailActivity::class.java, intent).setup().get()
        idle()
        assertTrue(detail.findViewById<RecyclerView>(R.id.list_listen_news_detail).adapter!!.itemCount > 0)

        // Playing the day's list, then the floating player's icon opens the full player on the news being read.
        tapOnScreen(detail.findViewById(R.id.rl_top))
        Robolectric.buildService(AudioService::class.java, shadowOf(detail).nextStartedService).create().startCommand(0, 1)
        idle()
        AudioService.PlaybackController.OpenFullPlayAction()
        val player = Robolectric.buildActivity(ListenNewsFullPlayActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val shown = player.supportFragmentManager.fragments.filterIsInstance<ListenNewsPlayDialog>().single()
        assertEquals(AudioService.getCurrentNews()!!.title, shown.requireDialog().findViewById<TextView>(R.id.summary_text).text.toString())

        // The player's header goes back to the list of the days' briefings.
        tapOnScreen(shown.requireDialog().findViewById(R.id.header_row))
        assertEquals(ListenNewsActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
