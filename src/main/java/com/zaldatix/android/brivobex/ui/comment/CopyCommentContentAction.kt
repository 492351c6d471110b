/*
 * A click handler that copies a comment's text to the system clipboard, replacing the current
 * primary clip, then shows a "copied" toast; an analytics event is logged before the copy.
 */
package com.zaldatix.android.brivobex.ui.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import app.util.UpEventHelper as Analytics
import app.util.NewsUiUtils as ToastHelper

class CopyCommentContentAction(
        private val fragment: CommentListFragment,
        private val comment: Comment
) : () -> Unit {

    override fun invoke() {
        Analytics.reportSimpleEvent("Comment_More_Copy")
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run while the fragment is attached.
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("", comment.content)
        clipboard.setPrimaryClip(clipData)
        ToastHelper.showToastResource(R.string.App_Share_Copied)
    }
}
