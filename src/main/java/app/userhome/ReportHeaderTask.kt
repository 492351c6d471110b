/*
 * Files a report against the user whose home page is shown, with the activity's loading dialog up
 * while the request runs on the IO dispatcher. The result then picks a confirmation dialog or a
 * failure toast.
 */
package app.userhome

import app.http.api.ApiDelegate
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.user.UserHomePageActivity
import ui.dialog.CommonSingleButtonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.NewsUiUtils

class ReportHeaderTask(
    private val activity: UserHomePageActivity,
) {

    suspend fun run() {
        UserHomePageActivity.showDialog(activity)
        val isSuccess = withContext(Dispatchers.IO) {
            val result = ApiDelegate.request {
                val param = hashMapOf<String, Any>(
                    "type" to 2,
                    "user_id" to UserHomePageActivity.getUserId(activity),
                )
                reportUser(param)
            }
            // Success needs both no exception and a response code of 0. A missing data body counts
            // as failure.
            result.exception == null && result.data?.code == 0
        }
        // Dismisses only if the dialog is still showing.
        if (activity.getLoadingDialog().isShowing()) {
            activity.getLoadingDialog().dismiss()
        }
        if (isSuccess) {
            CommonSingleButtonDialog(
                R.string.App_ReportUserPop_Title,
                R.string.App_ReportUserPop_Tips
            ).showDialog(
                activity.supportFragmentManager
            )
        } else {
            NewsUiUtils.showToastResource(R.string.App_Report_Submit_Fail)
        }
    }

}
