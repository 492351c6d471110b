package com.zaldatix.android.brivobex.ui.election

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.binding.PostBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.next
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.row
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.shown
import com.zaldatix.android.brivobex.ui.election.ElectionScreens.waitFor
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.post.PostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.tapOnScreen
import java.util.concurrent.TimeUnit

/**
 * The discussion tab's post button opens the post screen in election mode; a post for the Democrats
 * reaches the server with that party and shows on top of the discussion.
 */
@RunWith(RobolectricTestRunner::class)
class ElectionPostTest {
    @Before
    fun server() {
        LocalServer.server
        MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        MMKV.defaultMMKV().encode("last_comment_news_do_login_time", System.currentTimeMillis())
    }

    private fun fabs(v: View, into: MutableList<View> = mutableListOf()): List<View> {
        if (v is FloatingActionButton && v.visibility == View.VISIBLE) into += v
        if (v is ViewGroup) for (i in 0 until v.childCount) fabs(v.getChildAt(i), into)
        return into
    }

    @Test
    fun postReachesTheDiscussion() {
        // The discussion hears of a new post on the event bus, which the start's background init brings up.
        repeat(100) { if (!holder.GlobalHolder.initialized) Thread.sleep(50) }
        val home = ElectionScreens.open(2)
        assertTrue(waitFor(home, "Housing costs decide my vote"))
        tapOnScreen(fabs(home.window.decorView).single())

        val post = next(home, PostActivity::class.java)
        assertTrue(PostActivity.isElectionMode(post.modeType))
        val binding = post.binding as PostBinding
        binding.cardDemocracy.performClick()
        binding.etContent.setText("Transit funding should come first in this campaign.")
        binding.tvPost.performClick()
        val deadline = System.currentTimeMillis() + 15_000
        while (!post.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        }
        assertTrue(post.isFinishing)
        val stored = LocalServer.server.store().news.first { it.get("content").asString.startsWith("Transit funding") }
        assertEquals("DP", stored.get("support_part").asString)
        assertTrue(shown(home).toString(), waitFor(home, "Transit funding should come first"))

        // The post's party label opens that party's discussion, which holds the post.
        tapOnScreen(row(home, "Transit funding should come first").findViewById(R.id.faction))
        val faction = next(home, ElectionDiscussFactionActivity::class.java)
        assertTrue(shown(faction).toString(), waitFor(faction, "Transit funding should come first"))
    }
}
