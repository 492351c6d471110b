package app.util

import com.zaldatix.android.brivobex.network.rsp.VersionResp
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What VersionCheckListener runs once Play's update query has completed: on the main thread (so
 * after the query's success and failure listeners), when neither of them handled the answer
 * (hasCallBack unset), the app's own version check (handleVersion) takes over.
 */
internal fun versionCheckCoroutine(
    hasCallBack: BooleanRef,
    version: VersionResp,
    host: CheckUpdateAppHelper,
    ignoreList: List<*>,
): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main) {
        if (!hasCallBack.element) {
            hasCallBack.element = true
            host.handleVersion(version, ignoreList.filterIsInstance<String>())
        }
    }
}
