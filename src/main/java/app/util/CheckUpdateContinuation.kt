/*
 * Pauses half a second, then stops if the shared flag has been set. Otherwise, on the main thread,
 * it passes a newer version to the helper, or tells the helper that the check has finished.
 */
package app.util

import com.zaldatix.android.brivobex.network.rsp.VersionResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun checkUpdateContinuation(
    stateHolder: Ref.BooleanRef,
    versionResp: VersionResp,
    helper: CheckUpdateAppHelper,
    updateTags: List<String>
) {
    Thread.currentThread().name
    delay(500)
    if (stateHolder.element) {
        return
    }
    withContext(Dispatchers.Main) {
        if (versionResp.hasNewVersion()) {
            helper.handleVersion(versionResp, updateTags)
        } else {
            helper.notifyFinished()
        }
    }
}
