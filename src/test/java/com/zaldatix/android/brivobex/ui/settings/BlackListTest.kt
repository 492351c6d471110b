package com.zaldatix.android.brivobex.ui.settings

import android.content.Intent
import app.binding.ActivityBlackListBinding
import app.binding.CommentMenuBinding
import app.binding.RefreshListBinding2
import app.binding.TextQuadBinding
import app.city.CommentListAdapter
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.CommentModel
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import comment.ui.CommentViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer
import stubserver.idleRounds
import ui.dialog.CommentMenuDialogFragment
import ui.dialog.ConfirmDialog

/** A comment's author blocked from the comment menu is listed on the black list screen. */
@RunWith(RobolectricTestRunner::class)
class BlackListTest {

    @Before
    fun server() {
        LocalServer.server
        RetryStateHolder.instance
    }

    private fun idle() = idleRounds(15, step = 300)

    private fun serverUser() = LocalServer.server.store()
        .user(runBlocking { RetryStateHolder.apiService.fetchUserInfo()!!.data.user.id })!!

    @Test
    fun userBlockedFromACommentIsListed() {
        val list = Robolectric.buildActivity(CommentListActivity::class.java,
            CommentListActivity.createIntent(RuntimeEnvironment.getApplication(), 0, 1001, false, false)).setup().get()
        idle()
        val fragment = list.getCommentFragment()
        val recycler = (fragment.binding as RefreshListBinding2).recyclerView
        val adapter = recycler.adapter as CommentListAdapter
        val at = adapter.items.indexOfFirst { it is CommentModel.CommentMain && it.comment.id == 5002L }
        val row = (adapter.createViewHolder(recycler, adapter.getItemViewType(at)) as CommentViewHolder).also { adapter.bindViewHolder(it, at) }
        row.binding.commentLikeView.binding!!.actionMenu.performClick()
        idle()
        val menu = fragment.childFragmentManager.fragments.filterIsInstance<CommentMenuDialogFragment>().last()
        (menu.binding as CommentMenuBinding).llBlockUser.performClick()
        idle()
        val confirm = fragment.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().last()
        (confirm.binding as TextQuadBinding).btnOk.performClick()
        idle()
        assertTrue(serverUser().blockedUsers.keys.toString(), 3L in serverUser().blockedUsers.keys)

        val black = Robolectric.buildActivity(BlackListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BlackListActivity::class.java)).setup().get()
        idle()
        val items = ((black.binding as ActivityBlackListBinding).listView.adapter as BlackListActivity.BlackListAdapter).items
        assertEquals(listOf(3L), items.filterIsInstance<BlackListActivity.ListItem.UserItem>().map { it.user.userId })
    }
}
