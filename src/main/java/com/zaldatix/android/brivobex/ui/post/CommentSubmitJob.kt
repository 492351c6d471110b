/*
 * Handles the result of a comment post request for PostActivity. submit() closes the loading
 * dialog, then stops at a failure dialog or a ban appeal dialog, or reports success analytics,
 * runs the view model's success hook on the IO dispatcher and finishes the activity.
 */
package com.zaldatix.android.brivobex.ui.post

import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.UgcDetailInfoRsp
import ui.dialog.BanAppealDialog
import ui.dialog.CommonSingleButtonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.popup.PostSuccessTipPop
import app.task.coroutines.TaskEnum
import app.task.coroutines.updateTaskItem
import app.util.UpEventHelper as Analytics
import app.util.AppScopes
import app.util.NewsUiUtils
import app.util.AppHelper.getRemainingDays

class CommentSubmitJob(var activity: PostActivity, var result: Pair<Boolean, UgcDetailInfoRsp?>) {
    suspend fun submit() {
        activity.dismissLoadingDialog()

        val response = result.second
        // Both a true flag and a non-null response are needed; either one failing ends here with
        // the network failure dialog.
        if (!result.first || response == null) {
            CommonSingleButtonDialog(
                R.string.App_Comment_Failed,
                R.string.App_Comment_Failed_Network
            ).show(activity.supportFragmentManager,"")
            return
        }

        // Any nonzero result, positive or negative, shows the appeal dialog with the response's
        // ban fields and returns before any success event is reported.
        if (getRemainingDays(response.blackType, response.blackEndTime) != 0) {
            BanAppealDialog().also {
                it.source = "Post_Pop"
                it.blackType = response.blackType
                it.blackEndTime = response.blackEndTime
            }.show(activity.supportFragmentManager)
            return
        }

        Analytics.reportEventWithValue("Post_Keytopic_Add_Success", "Number", activity.selectedAdapter.itemCount.toString())

        Analytics.reportEventWithValue("Post_AddPicture_Success", "Number", activity.picAdapter.getSelectedPictures().size.toString())

        Analytics.reportEventWithValue("Post_Post_Success", "from", activity.fromSource.source)

        NewsUiUtils.showToastResource(R.string.App_Comment_Success)

        withContext(Dispatchers.IO) {
            activity.viewModel.onPostSuccess()
        }

        activity.runSuspended()
        activity.finish()

        // After a short delay, show the latest-news popup on the current screen
        AppScopes.applicationScope.launch {
            // After the delay the popup targets whatever activity
            // ActivityLifecycleListener.appActivity holds, since this one is finished; nothing
            // shows if it is not a BaseActivity or pendingNews is null.
            delay(1000)
            (ActivityLifecycleListener.appActivity as? BaseActivity<*>)?.also {
                PostSuccessTipPop.pendingNews?.also { news ->
                    PostSuccessTipPop(it, news).showAsDropDown(it.rootView)
                }
            }
        }

        // This runs at once, without waiting for the popup delay; a missing news id is sent as 0.
        Analytics.recordInterAct("${response.news?.newsId ?: 0}")
        updateTaskItem(TaskEnum.POST, response.news?.newsId ?: 0L)
    }
}
