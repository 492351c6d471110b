/*
 * Submits a report against a comment or reply from a ReportCommentDialog. A progress state is
 * shown first. The request parameters are then built and sent on the IO dispatcher through the
 * retrying helper. An exception, a missing response or a nonzero code ends in a failure toast;
 * code 0 runs the success path.
 */
package ui.dialog

import app.net.errors.RetryStateHolder
import app.util.NewsUiUtils.showToastResource
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

suspend fun ReportCommentDialog.submitReport(
    reason: Int,
) {
    reportState.show(parentFragmentManager)
    val result = withContext(Dispatchers.IO) {
        val params = HashMap<String, String>()
        params["obj_type"] = objType.toString()
        params["news_id"] = newsId.toString()
        params["comment_id"] = commentId.toString()
        params["reply_id"] = replyId.toString()
        // A new random id is generated on each call, so every submission carries its own client
        // id.
        params["client_id"] = UUID.randomUUID().toString()
        params["reason"] = reason.toString()
        RetryStateHolder.instance.executeWithConfig { reportComment(params) }
    }
    val rsp = result.data as BaseResponse<*>?
    val error = result.exception
    // The progress state is dismissed before the outcome is checked, so no branch leaves it
    // showing.
    reportState.dismiss()
    if (error != null || rsp == null) {
        showToastResource(R.string.App_Report_Submit_Fail)
        return
    }
    // Success needs code 0 (the answer carries no data); any other reply shows the failure toast.
    if (rsp.code == 0) {
        showToastResource(R.string.App_Report_Submit_Success)
        // The hidden event is published and submitted is set only here, before the dialog closes.
        publishHiddenEvent()
        submitted = true
        dismiss()
    } else {
        showToastResource(R.string.App_Report_Submit_Fail)
    }
}
