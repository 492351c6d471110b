/*
 * Callback that logs a block-users click, then passes the reply author's id, the activity's
 * support fragment manager and lifecycle scope, and the "ReplyList" source tag to the block
 * helper.
 */
package com.zaldatix.android.brivobex.ui.comment

import androidx.lifecycle.lifecycleScope
import app.util.BlockUserHelper
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment

class ReplyBlockUsersAction(
    private val activity: RepliesListActivity,
    private val item: ReplyComment
) : () -> Unit {
    override fun invoke() {
        UpEventHelper.reportSimpleEvent("Comment_More_BlockUsers_Click")
        BlockUserHelper.blockUserById(activity.supportFragmentManager, activity.lifecycleScope, item.userId, "ReplyList")
    }
}
