package com.zaldatix.android.brivobex.ui.election

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import java.util.concurrent.TimeUnit

/** The election home opens on its candidates tab with the server's candidates; a tapped one opens its screen. */
@RunWith(RobolectricTestRunner::class)
class ElectionHomeTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun texts(v: View, into: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (v is TextView && v.text.isNotBlank()) into += v
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), into)
        return into
    }

    private fun idle() {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
    }

    /** Scrolls the candidates list until a row shows the name; that row's text view, or null. */
    private fun find(list: RecyclerView, name: String): TextView? {
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            idle()
            texts(list).firstOrNull { it.text.contains(name) }?.let { return it }
        }
        return null
    }

    @Test
    fun showsTheCandidates() {
        val controller = Robolectric.buildActivity(ElectionActivity::class.java).setup()
        val home = controller.get().supportFragmentManager.fragments.single() as ElectionHomeFragment
        val deadline = System.currentTimeMillis() + 20_000
        fun list() = home.topNewsFragment.view?.findViewById<RecyclerView>(R.id.news_list)
        while ((list()?.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < deadline) idle()
        assertTrue(find(list()!!, "Jordan Blake") != null)
        val alex = find(list()!!, "Alex Rivera")
        assertTrue(alex != null)

        // Tapping a candidate of the head-to-head card opens that candidate's screen.
        var row: View = alex!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.cl_democrat).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(controller.get()).nextStartedActivity
        assertEquals(ElectionCandidateActivity::class.java.name, next.component?.className)
        assertEquals(1, next.getIntExtra("intent_election_candidate_id", 0))
    }
}
