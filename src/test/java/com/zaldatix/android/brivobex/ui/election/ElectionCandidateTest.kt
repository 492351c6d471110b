package com.zaldatix.android.brivobex.ui.election

import androidx.recyclerview.widget.RecyclerView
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

/** A candidate tapped on the candidates tab opens that candidate's screen: the server's detail and the candidate's news. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp-xhdpi")
class ElectionCandidateTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun candidateScreenShowsDetailAndNews() {
        val home = ElectionScreens.open(0)
        assertTrue(waitFor(home, "Alex Rivera"))
        row(home, "Alex Rivera").findViewById<android.view.View>(R.id.cl_democrat).performClick()

        val candidate = next(home, ElectionCandidateActivity::class.java)
        assertTrue(shown(candidate).toString(), waitFor(candidate, "Candidates meet for first debate"))
        assertTrue(shown(candidate).toString(), waitFor(candidate, "Former governor."))
        assertFalse(shown(candidate).any { it.contains("Polling stations to open early") })
    }
}
