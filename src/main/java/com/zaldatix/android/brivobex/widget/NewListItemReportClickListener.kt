/*
 * Handles the report control on a news list item by opening one of two dialogs, depending on
 * whether the current user authored the content.
 */
package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.view.View
import app.net.errors.UserSession
import ui.dialog.CommentActionDialog

class NewListItemReportClickListener(
        private val view: NewListItemTopView,
        private val context: Context
) : (View) -> Unit {
    override fun invoke(p1: View) {
        view.news?.apply {
            val context = context
            // With no signed-in user the id falls back to 0L, so the ownership check below passes
            // only for content whose userId is also 0L.
            val userId = UserSession.getCurrentUser()?.id ?: 0L
            if ((realPostContent?.userId == userId) || (realElectionContent?.userId == userId)) {
                // The owner's dialog gets the post text first, then the election text, else an
                // empty string.
                val content = realPostContent?.content ?: realElectionContent?.content ?: ""
                LikeShareView.LikeShareHelper.getFragmentManager(context)?.run {
                    CommentActionDialog(newsId, objType, content).show(this)
                }
            } else {
                // Anyone else gets the like/share dialog, which is also handed the view's
                // onItemClick callback.
                LikeShareView.LikeShareHelper.showDialogWithCallback(context, this, "NewsList", view.onItemClick)
            }

        }
    }
}
