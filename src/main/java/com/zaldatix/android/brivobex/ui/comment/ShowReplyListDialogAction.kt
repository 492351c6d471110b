/*
 * Calls BlockUserHelper.blockUserById for the author of the activity's selected comment, tagged
 * "ReplyList"; with no selection, user id 0 is passed.
 */
package com.zaldatix.android.brivobex.ui.comment

import androidx.lifecycle.lifecycleScope
import app.util.BlockUserHelper

class ShowReplyListDialogAction(private val activity: RepliesListActivity) : () -> Unit {

    override fun invoke() {
        BlockUserHelper.blockUserById(activity.supportFragmentManager, activity.lifecycleScope, activity.selectedComment?.userId ?: 0L, "ReplyList")
    }
}
