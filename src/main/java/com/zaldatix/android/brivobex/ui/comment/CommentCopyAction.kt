/*
 * Callback for the replies screen that logs a copy event, puts the reply's text on the system
 * clipboard as plain text, and then shows a copied toast.
 */
package com.zaldatix.android.brivobex.ui.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.util.UpEventHelper
import app.util.NewsUiUtils.showToastResource
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment

class CommentCopyAction(
    private val activity: RepliesListActivity,
    private val item: ReplyComment
) : () -> Unit {
    override fun invoke() {
        UpEventHelper.reportSimpleEvent("Comment_More_Copy")
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText("", item.content)
        )
        // The toast follows setPrimaryClip directly, with no check on the result in between.
        showToastResource(R.string.App_Share_Copied)
    }
}
