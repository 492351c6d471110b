/*
 * A zero-argument function that serves as a click handler: it logs an analytics event, then asks
 * BlockUserHelper to block the author of this reply.
 */
package com.zaldatix.android.brivobex.ui.comment

import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment
import app.util.UpEventHelper as Analytics
import app.util.BlockUserHelper

class BlockUserClickAction(
        private val fragment: CommentListFragment,
        private val reply: ReplyComment
) : () -> Unit {

    override fun invoke() {
        Analytics.reportSimpleEvent("Comment_More_BlockUsers_Click")
        // Passes the fragment's lifecycle scope, so any coroutine started there is cancelled when
        // the fragment is destroyed.
        BlockUserHelper.blockUserById(
                fragment.childFragmentManager,
                fragment.lifecycleScope,
                reply.userId,
                "CommentList"
        )
    }
}
