package app.util

import com.google.android.gms.tasks.OnFailureListener
import com.zaldatix.android.brivobex.network.rsp.VersionResp
import kotlin.jvm.internal.Ref.BooleanRef

/** When the Play update query fails, the app's own update dialog takes over (handleVersion). */
class UpdateInfoFailureListener(
    private val helper: CheckUpdateAppHelper,
    private val checked: BooleanRef,
    private val resp: VersionResp,
    private val ignores: List<String>
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (checked.element) return
        checked.element = true
        helper.handleVersion(resp, ignores)
    }
}
