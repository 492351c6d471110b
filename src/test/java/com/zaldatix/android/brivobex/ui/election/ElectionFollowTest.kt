package com.zaldatix.android.brivobex.ui.election

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.LocalServer
import stubserver.tapOnScreen
import stubserver.idleUntil

/** On the candidates tab's head-to-head card, a candidate's follow button follows it at the server and then reads "Followed". */
@RunWith(RobolectricTestRunner::class)
class ElectionFollowTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun followsACandidate() {
        val home = ElectionScreens.open(0)
        val list = (home.supportFragmentManager.fragments.single() as ElectionHomeFragment).topNewsFragment
        fun alex() = texts(home.window.decorView).firstOrNull { it.text.contains("Alex Rivera") }
        idleUntil(20_000, pause = 50) { (list.view?.findViewById<RecyclerView>(R.id.news_list)?.adapter?.itemCount ?: 0) >= 3 }
        val feed = list.requireView().findViewById<RecyclerView>(R.id.news_list)
        for (i in 0 until feed.adapter!!.itemCount) {
            if (alex() != null) break
            feed.scrollToPosition(i)
            idleUntil(20_000, pause = 50) { alex() != null }
        }
        var row: View = alex()!!
        while (row.parent !is RecyclerView) row = row.parent as View
        val follow = row.findViewById<TextView>(R.id.btn_democrat_follow)
        assertEquals("Follow", follow.text.toString())

        tapOnScreen(follow)
        idleUntil(20_000, pause = 50) { follow.text.toString() == "Followed" }
        assertEquals("Followed", follow.text.toString())
        assertEquals(1, ElectionViewModel.getCandidateById(1)?.isFollow)

        // All candidates (the card's More button): following another one from its row.
        idleUntil(1_500) { false } // past the buttons' debounce
        tapOnScreen(row.findViewById(R.id.btn_more))
        val more = ElectionScreens.next(home, ElectionCandidateMoreActivity::class.java)
        assertTrue(ElectionScreens.waitFor(more, "Sam Ortiz"))
        val sam = ElectionScreens.row(more, "Sam Ortiz").findViewById<TextView>(R.id.follow_text)
        assertEquals("Follow", sam.text.toString())
        tapOnScreen(ElectionScreens.row(more, "Sam Ortiz").findViewById(R.id.acton_follow))
        idleUntil(20_000, pause = 50) { sam.text.toString() == "Followed" }
        assertEquals("Followed", sam.text.toString())
    }
}
