package com.zaldatix.android.brivobex.ui.comment

import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.DialogFragment
import app.binding.AcNewsCommentBinding
import app.binding.CommentMenuBinding
import app.binding.DelCommentDialogBinding
import app.binding.DialogReportCommentBinding
import app.binding.RefreshListBinding2
import app.binding.TextQuadBinding
import app.city.CommentListAdapter
import app.net.errors.RetryStateHolder
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.model.CommentModel
import comment.ui.CommentViewHolder
import comment.ui.ReplyCommentViewHolder
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import stubserver.typeOnScreen
import ui.dialog.CommentMenuDialogFragment
import ui.dialog.CommentMoreFragment
import ui.dialog.CommunityGuidelinesDialog
import app.binding.ThreeTextBinding
import ui.dialog.ConfirmDialog
import ui.dialog.ReportCommentDialog

/** What a user does to a comment from the comment screen: reply, like, copy, report, hide, delete. */
@RunWith(RobolectricTestRunner::class)
class CommentActionsTest {

    @Before
    fun server() {
        LocalServer.server
        RetryStateHolder.instance
        MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
    }

    private val store get() = LocalServer.server.store()

    private fun idle() = idleRounds(20, step = 300)

    private fun open(): CommentListActivity {
        val list = Robolectric.buildActivity(CommentListActivity::class.java,
            CommentListActivity.createIntent(RuntimeEnvironment.getApplication(), 0, 1001, false, false)).setup().get()
        idle()
        return list
    }

    private fun recycler(list: CommentListActivity) = (list.getCommentFragment().binding as RefreshListBinding2).recyclerView

    private fun listed(list: CommentListActivity): List<Long> = (recycler(list).adapter as CommentListAdapter).items
        .filterIsInstance<CommentModel.CommentMain>().map { it.comment.id }

    /** The row of a comment on the comment screen, scrolled to as a user scrolls the list to it. */
    private fun row(list: CommentListActivity, commentId: Long): CommentViewHolder {
        val adapter = recycler(list).adapter as CommentListAdapter
        val at = adapter.items.indexOfFirst { it is CommentModel.CommentMain && it.comment.id == commentId }
        recycler(list).scrollToPosition(at)
        idleRounds(3, pause = 50, step = 100)
        return recycler(list).findViewHolderForAdapterPosition(at) as CommentViewHolder
    }

    private inline fun <reified T : DialogFragment> dialog(list: CommentListActivity): T =
        list.getCommentFragment().childFragmentManager.fragments.filterIsInstance<T>().last()

    /** A comment of another user on news 1001 on the server, for one test alone. */
    private fun seed(id: Long, text: String): Long {
        store.comments.add(JsonObject().apply {
            addProperty("id", id); addProperty("news_id", 1001); addProperty("user_id", 3); addProperty("content", text)
            addProperty("create_time", System.currentTimeMillis()); addProperty("like_count", 0)
        })
        return id
    }

    private fun comment(id: Long): JsonObject? = store.comments.firstOrNull { it.get("id").asLong == id }

    private fun menu(list: CommentListActivity, commentId: Long): CommentMenuBinding {
        tapOnScreen(row(list, commentId).binding.commentLikeView.binding!!.actionMenu)
        idle()
        return dialog<CommentMenuDialogFragment>(list).binding as CommentMenuBinding
    }

    @Test
    fun replyIconWritesAReplyToThatComment() {
        val id = seed(8101, "Who pays for the tunnel?")
        val list = open()
        tapOnScreen(row(list, id).binding.commentLikeView.binding!!.actionComment)
        idle()
        val write = Robolectric.buildActivity(NewsCommentActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val input = write.binding as AcNewsCommentBinding
        typeOnScreen(input.etComment, "Road tolls, most likely")
        tapOnScreen(input.tvSend)
        idle()
        assertTrue(write.isFinishing)
        assertTrue(store.replies.any { it.get("comment_id").asLong == id && it.get("content").asString == "Road tolls, most likely" })
        val replies = (recycler(list).adapter as CommentListAdapter).items.filterIsInstance<CommentModel.CommentSecondary>()
        assertTrue(replies.any { it.comment.content == "Road tolls, most likely" })
    }

    @Test
    fun likeCountsOnTheServer() {
        val id = seed(8102, "Great news for cyclists")
        val list = open()
        val before = comment(id)!!.get("like_count").asLong
        tapOnScreen(row(list, id).binding.commentLikeView.binding!!.actionLike)
        idle()
        assertEquals(before + 1, comment(id)!!.get("like_count").asLong)
    }

    @Test
    fun copyFromTheMenuPutsTheTextOnTheClipboard() {
        val id = seed(8103, "Copy me please")
        val list = open()
        tapOnScreen(menu(list, id).llCopy)
        idle()
        val clip = (list.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("Copy me please", clip.getItemAt(0).text.toString())
    }

    @Test
    fun reportFromTheMenuReachesTheServerAndHidesTheComment() {
        val id = seed(8104, "Buy cheap watches here")
        val list = open()
        tapOnScreen(menu(list, id).llReport)
        idle()
        tapOnScreen((dialog<ReportCommentDialog>(list).binding as DialogReportCommentBinding).tvViolence)
        idle()
        assertTrue(store.reports.any { it.get("kind").asString == "interact/report" && it.get("comment_id").asString == id.toString() })
        assertFalse(listed(list).toString(), listed(list).contains(id))
    }

    @Test
    fun reportOfAReplyNamesTheReply() {
        val id = seed(8106, "Trains every ten minutes")
        store.replies.add(JsonObject().apply {
            addProperty("id", 8116); addProperty("comment_id", id); addProperty("news_id", 1001); addProperty("user_id", 3)
            addProperty("content", "Only on weekdays"); addProperty("create_time", System.currentTimeMillis()); addProperty("like_count", 0)
        })
        val list = open()
        val adapter = recycler(list).adapter as CommentListAdapter
        val at = adapter.items.indexOfFirst { it is CommentModel.CommentSecondary && it.comment.id == 8116L }
        recycler(list).scrollToPosition(at)
        idleRounds(3, pause = 50, step = 100)
        tapOnScreen((recycler(list).findViewHolderForAdapterPosition(at) as ReplyCommentViewHolder).binding.likeView.binding!!.actionMenu)
        idle()
        tapOnScreen((dialog<CommentMenuDialogFragment>(list).binding as CommentMenuBinding).llReport)
        idle()
        tapOnScreen((dialog<ReportCommentDialog>(list).binding as DialogReportCommentBinding).tvViolence)
        idle()
        assertTrue(store.reports.any { it.get("kind").asString == "interact/report" && it.get("reply_id").asString == "8116" })
    }

    @Test
    fun hideFromTheReportDialogTakesTheCommentOffTheList() {
        val id = seed(8105, "Not interested in this")
        val list = open()
        tapOnScreen(menu(list, id).llReport)
        idle()
        val report = dialog<ReportCommentDialog>(list)
        tapOnScreen((report.binding as DialogReportCommentBinding).tvHide)
        idle()
        assertFalse(report.isAdded)
        assertFalse(listed(list).toString(), listed(list).contains(id))
        assertFalse(open().let { listed(it) }.contains(id))
    }

    @Test
    fun ownCommentIsDeletedFromItsMenu() {
        val id = runBlocking {
            RetryStateHolder.instance.executeWithConfig {
                postComment(hashMapOf("obj_type" to "0", "news_id" to "1001", "content" to "Wrong thread, sorry"))
            }
        }.data!!.data!!.comment!!.id
        runBlocking { NewsRepository.instance.saveNews(RetryStateHolder.apiService.getNewsInfo(FullNewsReq(1001)).first().data!!.news!!) }
        val list = open()
        tapOnScreen(row(list, id).binding.commentLikeView.binding!!.actionMenu)
        idle()
        tapOnScreen((dialog<CommentMoreFragment>(list).binding as DelCommentDialogBinding).deleteLayout)
        idle()
        val confirm = dialog<ConfirmDialog>(list)
        tapOnScreen((confirm.binding as TextQuadBinding).btnOk)
        idle()
        assertTrue(comment(id) == null)
        assertFalse(listed(list).toString(), listed(list).contains(id))
    }

    @Test
    fun dialogsShownWhenTheScreenIsRebuiltAreClosed() {
        val other = seed(8107, "Shown while the phone turns")
        val own = runBlocking {
            RetryStateHolder.instance.executeWithConfig {
                postComment(hashMapOf("obj_type" to "0", "news_id" to "1001", "content" to "Mine, shown while it turns"))
            }
        }.data!!.data!!.comment!!.id
        runBlocking { NewsRepository.instance.saveNews(RetryStateHolder.apiService.getNewsInfo(FullNewsReq(1001)).first().data!!.news!!) }
        val screen = Robolectric.buildActivity(CommentListActivity::class.java,
            CommentListActivity.createIntent(RuntimeEnvironment.getApplication(), 0, 1001, false, false)).setup()
        idle()
        tapOnScreen(menu(screen.get(), other).llReport)
        idle()
        dialog<ReportCommentDialog>(screen.get())
        screen.recreate()
        idle()
        assertTrue(screen.get().getCommentFragment().childFragmentManager.fragments.none { it is ReportCommentDialog })

        tapOnScreen(row(screen.get(), own).binding.commentLikeView.binding!!.actionMenu)
        idle()
        tapOnScreen((dialog<CommentMoreFragment>(screen.get()).binding as DelCommentDialogBinding).deleteLayout)
        idle()
        dialog<ConfirmDialog>(screen.get())
        screen.recreate()
        idle()
        assertTrue(screen.get().getCommentFragment().childFragmentManager.fragments.none { it is CommentMoreFragment || it is ConfirmDialog })
        assertTrue(comment(own) != null)
    }

    @Test
    fun guidelinesAreAgreedOnceBeforeTheFirstComment() {
        MMKV.defaultMMKV().encode("is_agree_community_guidelines", false)
        val list = open()
        tapOnScreen((list.getCommentFragment().binding as RefreshListBinding2).actionWrite!!)
        idle()
        val write = Robolectric.buildActivity(NewsCommentActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val input = write.binding as AcNewsCommentBinding
        typeOnScreen(input.etComment, "First time here")
        tapOnScreen(input.tvSend)
        idle()
        val guidelines = write.supportFragmentManager.fragments.filterIsInstance<CommunityGuidelinesDialog>().last()
        tapOnScreen((guidelines.binding as ThreeTextBinding).tvAgree)
        idle()
        tapOnScreen(input.tvSend)
        idle()
        assertTrue(store.comments.any { it.get("content").asString == "First time here" })
    }
}
