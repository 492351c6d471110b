/*
 * Reports a failed comment by dismissing any guideline dialog and showing a single-button dialog
 * with failure texts.
 */
package app.comment

import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.comment.NewsCommentActivity
import ui.dialog.CommonSingleButtonDialog

fun CommonFailedCoroutine(activity: NewsCommentActivity) {
    activity.guidelineDialog?.dismiss()
    CommonSingleButtonDialog(
        R.string.App_Comment_Failed,
        R.string.App_Comment_Failed_Network
    ).show(activity.supportFragmentManager, "")
}
