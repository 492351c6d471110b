package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.next
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.row
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.shown
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.LocalServer
import stubserver.tapOnScreen

/** The head-to-head card's "more" button opens every candidate of the server, the independent one too. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp-xhdpi")
class ElectionCandidateMoreTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun moreListsAllCandidates() {
        val home = ElectionScreens.open(0)
        assertTrue(waitFor(home, "Alex Rivera"))
        assertFalse(shown(home).any { it.contains("Sam Ortiz") })
        tapOnScreen(row(home, "Alex Rivera").findViewById(R.id.btn_more))

        val more = next(home, ElectionCandidateMoreActivity::class.java)
        assertTrue(shown(more).toString(), waitFor(more, "Sam Ortiz"))
        assertTrue(shown(more).toString(), shown(more).any { it.contains("Alex Rivera") })
        assertTrue(shown(more).toString(), shown(more).any { it.contains("Jordan Blake") })
    }
}
