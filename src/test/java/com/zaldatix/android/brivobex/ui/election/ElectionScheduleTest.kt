package com.zaldatix.android.brivobex.ui.election

import android.view.View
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

/** The schedule tab lists the server's schedule; a tapped one opens its detail with that event's news only. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp-xhdpi")
class ElectionScheduleTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun scheduleAndItsDetail() {
        val home = ElectionScreens.open(1)
        assertTrue(shown(home).toString(), waitFor(home, "Election day"))
        assertTrue(shown(home).toString(), waitFor(home, "First debate"))
        tapOnScreen(row(home, "Election day").findViewById(R.id.card))

        val detail = next(home, ElectionScheduleDetailActivity::class.java)
        assertTrue(shown(detail).toString(), waitFor(detail, "Polling stations to open early"))
        assertTrue(shown(detail).any { it.contains("Election day") })
        assertFalse(shown(detail).any { it.contains("Candidates meet for first debate") })
    }
}
