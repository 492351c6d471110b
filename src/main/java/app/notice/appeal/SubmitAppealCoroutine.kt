/*
 * Sends a ban appeal's text to the server and reacts on the appeal screen. run suspends while the
 * request runs on Dispatchers.IO, then continues on the caller's dispatcher to dismiss the appeal
 * dialog and show a toast. On success it finishes the activity and, a second later, opens a report
 * dialog on whichever BaseActivity is then in front.
 */
package app.notice.appeal

import app.http.api.ApiClient
import app.http.api.ApiDelegateDefaults
import app.net.errors.RetryStateHolder
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.ui.home.notice.BanAppealActivity
import app.selnetix.BaseActivity
import ui.dialog.ActionSourceType
import ui.dialog.ReportDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SubmitAppealCoroutine(
    private val activity: BanAppealActivity,
    private val content: String
) {
     suspend fun run() {
        val ret = withContext(Dispatchers.IO) {
            ApiDelegateDefaults.executeWithConfig(
                RetryStateHolder.instance,
                null
            ) {
                // The request body is a one-entry map whose "content" key holds the appeal text.
                submitBlackAppeal(
                    hashMapOf<String, String>().apply {
                        put(
                            "content",
                            content
                        )
                    }
                )
            }
        }
        // Data that is not a BaseResponse becomes null here and counts as a failure below.
        val response = ret.data as? BaseResponse<*>
        // The appeal dialog is dismissed first, whether the call succeeded or failed.
        activity.getAppealModel().let {
            if (it.isShowing()) {
                it.dismiss()
            }
        }
        try {
            // Success needs no exception and a BaseResponse; the response's own fields are not
            // checked.
            if (
                ret.exception == null && response != null
            ) {
                NewsUiUtils.showToast(
                    activity.getString(R.string.App_UserBlocked_Appeal4)
                )
                activity.finish()
                // After a short delay, open the report dialog on whatever screen is now in front
                NewsCoroutines.ioScope.launch(Dispatchers.Main) {
                    // Waiting lets the finished activity leave, so appActivity refers to the
                    // screen beneath it.
                    delay(1000)
                    val ac = ActivityLifecycleListener.appActivity as? BaseActivity<*>
                    // No dialog is shown when the front activity is absent or not a BaseActivity.
                    if (ac != null) {
                        ReportDialogFragment.newInstance(ActionSourceType.REPORT)
                            .show(ac.supportFragmentManager)
                    }
                }
            } else {
                NewsUiUtils.showToast(
                    activity.getString(R.string.App_Common_Action_Fail)
                )
            }
        } catch (e: Exception) {
            // Exceptions here are only printed, so run still returns normally.
            e.printStackTrace()
        }
    }

}
