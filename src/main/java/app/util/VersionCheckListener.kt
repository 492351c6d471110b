/*
 * Receives the finished app-update info query and hands the version check to versionCheckCoroutine
 * on the IO dispatcher, in the host activity's lifecycle scope.
 */
package app.util

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zaldatix.android.brivobex.network.rsp.VersionResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.BooleanRef
import com.google.android.play.core.appupdate.AppUpdateInfo

class VersionCheckListener(
    val host:CheckUpdateAppHelper,
    val hasCallBack: BooleanRef,
    val version: VersionResp,
    val ignoreList: List<*>
)
    : OnCompleteListener<AppUpdateInfo> {
    override fun onComplete(it: Task<AppUpdateInfo>) {
        // Nothing is launched for a destroyed activity. The lifecycle scope also cancels the
        // coroutine if the activity is destroyed later.
        if (host.activity.isDestroyed) return
        host.activity.lifecycleScope.launch(
            Dispatchers.IO,
            block = versionCheckCoroutine(hasCallBack, version, host, ignoreList),
        )
    }
}
