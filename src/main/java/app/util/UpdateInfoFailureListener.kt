package app.util

import com.google.android.gms.tasks.OnFailureListener
import com.zaldatix.android.brivobex.network.rsp.VersionResp
import xn.RewardState

/** When the Play update query fails, the app's own update dialog takes over (handleVersion). */
class UpdateInfoFailureListener(
    private val helper: CheckUpdateAppHelper,
    private val checked: RewardState,
    private val resp: VersionResp,
    private val ignores: List<String>
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (checked.handled) return
        checked.handled = true
        helper.handleVersion(resp, ignores)
    }
}
