/*
 * Turns a reply response that carries a ban into an appeal dialog: it closes any open guideline
 * dialog, copies the ban fields from the response data and shows the dialog.
 */
package app.comment

import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.comment.AddReply
import com.zaldatix.android.brivobex.ui.comment.NewsCommentActivity
import ui.dialog.BanAppealDialog

fun AddReplyBlockedCoroutine(activity: NewsCommentActivity, response: BaseResponse<AddReply>) {
    activity.guidelineDialog?.dismiss()
    val appealDialog = BanAppealDialog()
    val addReply = response.data
    appealDialog.source = "Comment_Pop"
    appealDialog.banDays = addReply.blackType
    appealDialog.banStartTime = addReply.blackEndTime
    appealDialog.showDialog(activity.supportFragmentManager)
}
