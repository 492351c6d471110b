/*
 * Submits a type-3 report for the activity's mediaId and shows the result. After showLoading, the
 * network call runs on the IO dispatcher via RetryStateHolder. Because withContext returns to the
 * calling context, the UI steps that follow need a main-thread caller. The follow sheet is
 * dismissed if it is open, then a confirmation dialog or a failure toast appears.
 */
package app.news.media

import app.net.errors.RetryStateHolder
import app.util.showToast as toast
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.dialog.CommonSingleButtonDialog

internal class ReportNameJob(private val activity: SelneTixActivity) {
    suspend fun execute() {
        activity.showLoading()
        val success = withContext(Dispatchers.IO) {
            val result = RetryStateHolder.instance.executeWithConfig {
                reportMedia(hashMapOf("type" to 3 ,"media_id" to activity.mediaId))
            }
            // A null response or any nonzero code is treated as a failure, just like an exception.
            return@withContext result.exception == null && result.data?.code == 0
        }
        // The sheet is closed before the dialog or toast for both outcomes.
        if (activity.followSheet.isShowing()) {
            activity.followSheet.dismiss()
        }
        if (success) {
            CommonSingleButtonDialog(R.string.App_ReportUserPop_Title,
                R.string.App_ReportUserPop_Tips).show(activity.supportFragmentManager)
        } else toast(R.string.App_Report_Submit_Fail)
    }
}
