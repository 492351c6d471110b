package app.util

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.zaldatix.android.brivobex.network.rsp.VersionResp
import xn.RewardState

/**
 * Runs first when Play answers the update query: when Play has nothing to offer in the server's
 * update type, the app's own update dialog takes over (handleVersion). Failures are left to
 * UpdateInfoFailureListener.
 */
class UpdateInfoCompleteListener(
    private val helper: CheckUpdateAppHelper,
    private val checked: RewardState,
    private val resp: VersionResp,
    private val ignores: List<String>
) : OnCompleteListener<AppUpdateInfo> {
    override fun onComplete(task: Task<AppUpdateInfo>) {
        if (!task.isSuccessful || checked.handled) return
        val updateType = if (resp.info?.forceUpdate == 1) 1 else 0
        if (!task.result.offersUpdate(updateType)) {
            checked.handled = true
            helper.handleVersion(resp, ignores)
        }
    }
}
