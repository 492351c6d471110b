package com.zaldatix.android.brivobex.ui.election

import android.view.View
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.next
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.row
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.shown
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.LocalServer
import stubserver.tapOnScreen

/** A post's faction badge on the discussion tab opens that faction's discussion: the server's posts of that party, with their dates. */
@RunWith(RobolectricTestRunner::class)
class ElectionFactionTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun factionDiscussion() {
        val home = ElectionScreens.open(2)
        assertTrue(waitFor(home, "Housing costs decide my vote"))
        tapOnScreen(row(home, "Housing costs decide my vote").findViewById(R.id.faction))

        val faction = next(home, ElectionDiscussFactionActivity::class.java)
        assertEquals(2, faction.intent.getIntExtra("intent_faction", 0))
        assertTrue(shown(faction).toString(), waitFor(faction, "Housing costs decide my vote"))
        // The post's own date (seeded 400 minutes before the start).
        assertTrue(shown(faction).toString(), shown(faction).contains("6 hours ago"))
    }
}
