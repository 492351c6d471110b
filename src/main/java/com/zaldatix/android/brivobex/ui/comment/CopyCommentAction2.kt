/*
 * Copies a reply's text to the system clipboard as plain text with an empty label. It first logs
 * the "Comment_More_Copy" event and then shows a "copied" toast.
 */
package com.zaldatix.android.brivobex.ui.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment
import app.util.UpEventHelper
import app.util.NewsUiUtils.showToastResource

class CopyCommentAction2(private val fragment: CommentListFragment, private val reply: ReplyComment) : () -> Unit {

    override fun invoke() {
        UpEventHelper.reportSimpleEvent("Comment_More_Copy")
        // requireContext throws if the fragment is not attached when the action runs.
        val cbm = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText("", reply.content)
        cbm.setPrimaryClip(mClipData)
        showToastResource(R.string.App_Share_Copied)
    }

}
