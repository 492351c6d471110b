package com.zaldatix.android.brivobex.ui.comment

import org.robolectric.RuntimeEnvironment
import app.binding.AcNewsCommentBinding
import app.binding.RefreshListBinding2
import app.city.CommentListAdapter
import app.net.errors.RetryStateHolder
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.model.CommentModel
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.idleRounds
import stubserver.tapOnScreen
import stubserver.typeOnScreen

/** The comment screen lists the server's comments of a news, and a comment written through its input shows in the list. */
@RunWith(RobolectricTestRunner::class)
class CommentScreenTest {

    @Before
    fun server() {
        LocalServer.server
        RetryStateHolder.instance
    }

    private fun idle() = idleRounds(20, step = 300)

    private fun listed(activity: CommentListActivity): List<String> =
        ((activity.getCommentFragment().binding as RefreshListBinding2).recyclerView.adapter as CommentListAdapter).items
            .filterIsInstance<CommentModel.CommentMain>().map { it.comment.content }

    @Test
    fun serverCommentsAreListedAndAWrittenOneShows() {
        val context = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(CommentListActivity::class.java,
            CommentListActivity.createIntent(context, 0, 1001, false, false)).setup().get()
        idle()
        assertTrue(listed(list).toString(), listed(list).contains("Finally! This took ten years."))

        tapOnScreen((list.getCommentFragment().binding as RefreshListBinding2).actionWrite!!)
        idle()
        MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        val write = Robolectric.buildActivity(NewsCommentActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val input = write.binding as AcNewsCommentBinding
        typeOnScreen(input.etComment, "Count me in")
        tapOnScreen(input.tvSend)
        idle()
        assertTrue(write.isFinishing)
        assertTrue(listed(list).toString(), listed(list).contains("Count me in"))
    }
}
