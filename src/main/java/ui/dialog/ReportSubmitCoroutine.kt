/*
 * Sends the text typed in the report dialog to a feedback endpoint and shows a success or failure
 * toast. Both functions build the same two parameters and run the request through ApiDelegate with
 * the shared RetryStateHolder instance. They switch to the main dispatcher only to show the toast.
 */
package ui.dialog

import app.binding.EditTextBinding
import app.http.api.ApiDelegate
import app.net.errors.RetryStateHolder
import app.util.showToast
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun submitReport(report: CustomReportDialog, dialogBinding: EditTextBinding) {
    val params = HashMap<String, String>()
    params["news_id"] = report.lastTimestamp.toString()
    // Leading and trailing whitespace is trimmed; an empty result is still sent.
    params["content"] = dialogBinding.content.text.trim().toString()

    val response = ApiDelegate.executeWithConfig(RetryStateHolder.instance) {
        submitNewsFeedback(params)
    }
    // A thrown error or a missing body counts as failure, and so does any non-zero code below;
    // only code 0 shows the success text.
    if (response.exception != null || response.data == null) {
        // The toast is shown on Dispatchers.Main, because the request before it may run on
        // whatever dispatcher the caller chose.
        withContext(Dispatchers.Main) {
            val text = NewsApplication.baseContext().getString(R.string.App_Report_Submit_Fail)
            showToast(text)
        }
    } else if (response.data.code != 0) {
        withContext(Dispatchers.Main) {
            val text = NewsApplication.baseContext().getString(R.string.App_Report_Submit_Fail)
            showToast(text)
        }
    } else {
        withContext(Dispatchers.Main) {
            val text = NewsApplication.baseContext().getString(R.string.App_Report_Submit_Success)
            showToast(text)
        }
    }
}

/**
 * The AI summary's own report: the same text and news_id go to the AI feedback endpoint, and the
 * outcome is told by the same toasts.
 */
internal suspend fun submitAiReport(report: CustomReportDialog, dialogBinding: EditTextBinding) {
    val params = HashMap<String, Any>()
    params["news_id"] = report.lastTimestamp.toString()
    params["content"] = dialogBinding.content.text.trim().toString()
    val response = ApiDelegate.executeWithConfig(RetryStateHolder.instance) {
        submitAiFeedback(params)
    }
    // All three outcomes of submitReport fold into one flag here: missing data makes the code
    // null, and null never equals 0.
    val ok = response.exception == null && response.data?.code == 0
    withContext(Dispatchers.Main) {
        val text = NewsApplication.baseContext().getString(
            if (ok) R.string.App_Report_Submit_Success else R.string.App_Report_Submit_Fail
        )
        showToast(text)
    }
}
