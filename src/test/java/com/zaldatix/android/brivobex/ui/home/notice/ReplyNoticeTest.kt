package com.zaldatix.android.brivobex.ui.home.notice

import android.content.Intent
import app.binding.FragmentNoticeBinding
import app.binding.ListRefreshBinding
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.CommentModel
import com.zaldatix.android.brivobex.model.NoticeModel
import com.zaldatix.android.brivobex.ui.comment.RepliesListActivity
import com.zaldatix.android.brivobex.ui.home.NoticeFragment
import com.zaldatix.android.brivobex.ui.me.notice.NoticeActivity
import notice.NoticeHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.idleRounds
import stubserver.tapOnScreen

/** A reply notice in the notice tab opens the replies screen with the comment and its replies, each once. */
@RunWith(RobolectricTestRunner::class)
class ReplyNoticeTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun idle() = idleRounds(20)

    @Test
    fun aReplyNoticeOpensItsReplies() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NoticeActivity::class.java).putExtra("ext_open_type", 0)
        val activity = Robolectric.buildActivity(NoticeActivity::class.java, intent).setup().get()
        val notice = activity.supportFragmentManager.findFragmentById(R.id.fragment_content) as NoticeFragment
        (notice.binding as FragmentNoticeBinding).tabLayout.getTabAt(3)!!.select()
        idle()
        val page = notice.childFragmentManager.fragments.filterIsInstance<CommentNoticeFragment>().first { it.arguments == null }
        // The app has signed in by now; then someone replies to its user's comment (the seed's 7002 as a reply notice).
        val store = LocalServer.server.store()
        val seeded = store.notices.first { it.get("id").asLong == 7002L }
        for (user in store.users.keys) store.notices.add(seeded.deepCopy().apply {
            addProperty("id", store.newId()); addProperty("user_id", user); addProperty("type", 1)
        })
        val binding = page.binding as ListRefreshBinding
        binding.tvUpdate.performClick()
        idle()
        val adapter = page.noticeAdapter!!
        val at = adapter.items.indexOfFirst { it is NoticeModel.NoticeItem && it.notice.replyId == 6002L }
        binding.list.scrollToPosition(at)
        idle()
        val holder = binding.list.findViewHolderForAdapterPosition(at) as NoticeHolder
        tapOnScreen(holder.binding.contentLayout)
        idle()

        val replies = Robolectric.buildActivity(RepliesListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        val rows = replies.adapter.items
        assertEquals(5001L, (rows.first() as CommentModel.CommentMain).comment.id)
        assertEquals(listOf("Ten years and counting.", "Better late than never."),
            rows.filterIsInstance<CommentModel.CommentSecondary>().map { it.comment.content })
    }
}
