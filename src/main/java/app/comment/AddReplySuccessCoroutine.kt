/*
 * Reports a posted reply by toasting success, dismissing any guideline dialog and finishing the
 * activity.
 */
package app.comment

import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.comment.NewsCommentActivity

fun AddReplySuccessCoroutine(activity: NewsCommentActivity) {
    NewsUiUtils.showToastResource(R.string.App_Comment_Success)
    activity.guidelineDialog?.dismiss()
    activity.finish()
}
