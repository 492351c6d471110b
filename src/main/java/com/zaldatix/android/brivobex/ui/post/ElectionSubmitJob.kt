/*
 * Handles the result of an election post request for PostActivity, following the same steps as the
 * comment flow. submit() dismisses the loading dialog, then stops at a failure or ban appeal
 * dialog. Otherwise it reports the chosen party and the post source, runs the view model's success
 * hook on the IO dispatcher, awaits runSuspended and finishes the activity.
 */
package com.zaldatix.android.brivobex.ui.post

import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.ElectionDetailInfoRsp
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

class ElectionSubmitJob(var activity: PostActivity, var result: Pair<Boolean, ElectionDetailInfoRsp?>) {
    suspend fun submit() {
        activity.dismissLoadingDialog()

        val response = result.second
        // Only a true flag together with a non-null response counts as success; anything else
        // shows the network failure dialog.
        if (!result.first || response == null) {
            CommonSingleButtonDialog(
                    R.string.App_Comment_Failed,
                    R.string.App_Comment_Failed_Network
            ).show(activity.supportFragmentManager,"")
            return
        }

        // A nonzero value from getRemainingDays blocks the post result. The appeal dialog gets the
        // response's ban type and end time, and no analytics are sent.
        if (getRemainingDays(response.blackType, response.blackEndTime) != 0) {
            BanAppealDialog().also {
                it.source = "Post_Pop"
                it.blackType = response.blackType
                it.blackEndTime = response.blackEndTime
            }.show(activity.supportFragmentManager)
            return
        }

        // Maps activity.electionCamp to the label sent with Post_Support_Click. Any value not
        // listed, including null if the type allows it, is reported as none.
        when(activity.electionCamp) {
            election.PoliticalParty.DEMOCRAT -> {
                Analytics.reportEventWithValue("Post_Support_Click", "from", "Democrat")
            }
            election.PoliticalParty.REPUBLIC -> {
                Analytics.reportEventWithValue("Post_Support_Click", "from", "Republican")
            }
            election.PoliticalParty.THIRD_PARTY -> {
                Analytics.reportEventWithValue("Post_Support_Click", "from", "ThirdParty ")
            }
            else -> {
                Analytics.reportEventWithValue("Post_Support_Click", "from", "none")
            }
        }

        Analytics.reportEventWithValue("Post_Post_Success", "from", activity.fromSource.source)

        NewsUiUtils.showToastResource(R.string.App_Comment_Success)

        // onPostSuccess runs on the IO dispatcher, and submit waits for it before the activity is
        // finished.
        withContext(Dispatchers.IO) {
            activity.viewModel.onPostSuccess()
        }

        activity.runSuspended()
        activity.finish()

        // After a short delay, show the latest-news popup on the current screen
        AppScopes.applicationScope.launch {
            // The one-second wait runs in the application scope, so it is not tied to the finished
            // activity. The popup then picks whichever activity is current at that moment.
            delay(1000)
            (ActivityLifecycleListener.appActivity as? BaseActivity<*>)?.also {
                PostSuccessTipPop.pendingNews?.also { news ->
                    PostSuccessTipPop(it, news).showAsDropDown(it.rootView)
                }
            }
        }

        // This is reached without waiting for the delayed popup. A null news or news id is
        // recorded as 0.
        Analytics.recordInterAct("${response.news?.newsId ?: 0}")
        updateTaskItem(TaskEnum.POST, response.news?.newsId ?: 0L)
    }
}
