package com.zaldatix.android.brivobex.ui.comment

import app.binding.RefreshListBinding2
import app.city.CommentListAdapter
import app.net.errors.RetryStateHolder
import com.google.gson.JsonObject
import com.zaldatix.android.brivobex.model.CommentModel
import comment.ui.CommentMoreHintViewHolder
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

/** A comment with more replies than the list shows: its "more replies" row opens the replies screen with all of them. */
@RunWith(RobolectricTestRunner::class)
class RepliesListTest {

    @Before
    fun server() {
        LocalServer.server
        RetryStateHolder.instance
    }

    private fun idle() = idleRounds(20, step = 300)

    @Test
    fun moreRepliesRowOpensAllReplies() {
        val store = LocalServer.server.store()
        val now = System.currentTimeMillis()
        store.comments.add(JsonObject().apply {
            addProperty("id", 8201); addProperty("news_id", 1001); addProperty("user_id", 3)
            addProperty("content", "Which stations come first?"); addProperty("create_time", now); addProperty("like_count", 2)
        })
        val texts = (1..5).map { "Stop number $it" }
        texts.forEachIndexed { i, text ->
            store.replies.add(JsonObject().apply {
                addProperty("id", 8211 + i); addProperty("comment_id", 8201); addProperty("news_id", 1001); addProperty("user_id", 2)
                addProperty("content", text); addProperty("create_time", now + i); addProperty("like_count", 0)
            })
        }
        val list = Robolectric.buildActivity(CommentListActivity::class.java,
            CommentListActivity.createIntent(RuntimeEnvironment.getApplication(), 0, 1001, false, false)).setup().get()
        idle()
        val recycler = (list.getCommentFragment().binding as RefreshListBinding2).recyclerView
        val adapter = recycler.adapter as CommentListAdapter
        val at = adapter.items.indexOfFirst { it is CommentModel.CommentMoreHint && it.comment.id == 8201L }
        // The user scrolls the list to the comment's "more replies" row and taps it.
        recycler.scrollToPosition(at)
        idle()
        val more = recycler.findViewHolderForAdapterPosition(at) as CommentMoreHintViewHolder
        tapOnScreen(more.binding.root)
        idle()

        val replies = Robolectric.buildActivity(RepliesListActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idle()
        val rows = replies.adapter.items
        assertEquals(8201L, (rows.first() as CommentModel.CommentMain).comment.id)
        assertEquals(texts, rows.filterIsInstance<CommentModel.CommentSecondary>().map { it.comment.content })
    }
}
