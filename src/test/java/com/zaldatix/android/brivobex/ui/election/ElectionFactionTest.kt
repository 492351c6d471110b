package com.zaldatix.android.brivobex.ui.election

import android.view.View
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.next
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.row
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.shown
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.waitFor
import com.zaldatix.android.brivobex.model.NewsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.LocalServer
import stubserver.idleUntil
import stubserver.tapOnScreen

/**
 * A post's faction badge on the discussion tab opens that faction's discussion: the server's posts of that party, with their dates;
 * the end of its list brings the next page.
 */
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

    @Test
    fun factionListLoadsItsNextPage() {
        // Eleven more posts of the party, each older than the last: with the seeded one, two pages of ten.
        val store = LocalServer.server.store()
        val post = store.newsById(4001)
        val ids = (1..11).map { i -> store.newId().also { id -> store.news.add(post.deepCopy().apply {
            addProperty("news_id", id); addProperty("title", "Faction post $i"); addProperty("content", "Faction post $i")
            addProperty("publish_time", post.get("publish_time").asLong - i * 60_000L) }) } }
        val home = ElectionScreens.open(2)
        assertTrue(waitFor(home, "Housing costs decide my vote"))
        tapOnScreen(row(home, "Housing costs decide my vote").findViewById(R.id.faction))
        val faction = next(home, ElectionDiscussFactionActivity::class.java)
        val fragment = faction.supportFragmentManager.fragments.filterIsInstance<ElectionDiscussFactionFragment>().single()
        fun shownIds() = fragment.adapter!!.currentList.filterIsInstance<NewsModel.ElectionDiscussItem>().map { it.news.newsId }
        assertTrue(idleUntil(20_000, step = 100, idleFirst = true) { shownIds().isNotEmpty() })
        assertFalse(shownIds().contains(ids.last()))

        // The end of the list brings the next page below the first.
        fragment.binding!!.newsList.scrollBy(0, 20_000)
        assertTrue(shownIds().toString(), idleUntil(20_000, step = 100, idleFirst = true) { shownIds().contains(ids.last()) })
    }
}
