/*
 * Copies the activity's selected comment text to the clipboard as plain text, then shows a copied
 * toast; it runs as a no-argument function.
 */
package com.zaldatix.android.brivobex.ui.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R

class CopyCommentAction(private val activity: RepliesListActivity) : () -> Unit {
    override fun invoke() {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is empty, so only the text carries meaning.
        val clip = ClipData.newPlainText("", activity.selectedComment?.content)
        clipboard.setPrimaryClip(clip)
        NewsUiUtils.showToastResource(R.string.App_Share_Copied)
    }
}
