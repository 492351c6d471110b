package ui.dialog

import app.binding.EditTextBinding
import app.http.api.ApiDelegate
import app.net.errors.RetryStateHolder
import app.util.showToast
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun submitReport(report: CustomReportDialogFragment, dialogBinding: EditTextBinding) {
    val params = HashMap<String, String>()
    // The news_id parameter is filled from the fragment's lastTimestamp, converted to text.
    params["news_id"] = report.lastTimestamp.toString()
    params["content"] = dialogBinding.content.text.trim().toString()

    val response = ApiDelegate.executeWithConfig(RetryStateHolder.instance) {
        newsApi(params)
    }
    // A transport failure and an empty body are treated alike and both show the failure toast.
    if (response.exception != null || response.data == null) {
        // The toast is shown on the main thread, because this function may resume on another
        // dispatcher.
        withContext(Dispatchers.Main) {
            val text = NewsApplication.baseContext().getString(R.string.App_Report_Submit_Fail)
            showToast(text)
        }
    } else if (response.data!!.code != 0) {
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
