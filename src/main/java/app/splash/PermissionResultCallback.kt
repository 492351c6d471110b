/*
 * Handles the result of a permission request. When every requested permission is granted, it
 * updates the notice-permission task and may record acceptance. Any grant then refreshes the FCM
 * token and reports activation, or sets a flag instead. Denials are ignored.
 */
package app.splash

import analytics.AttributionManager
import app.util.UpEventHelper as Analytics
import app.task.coroutines.TaskEnum
import app.task.coroutines.updateTaskItem
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.service.FCMService
import com.tencent.mmkv.MMKV
import permission.PermissionResultListener

class PermissionResultCallback(private val allGranted: Boolean) : PermissionResultListener {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (all) {
            updateTaskItem(TaskEnum.NOTICE_PERMISSION, 0L)

            // The acceptance flag is written only when the constructor's allGranted is false.
            if (!allGranted) {
                try {
                    MMKV.defaultMMKV()
                        .encode("KEY_HAS_ACCEPT_PERMISSION", true)
                } catch (e: java.lang.Exception) {
                    e.toString()
                }
            }
        }
        FCMService.refreshFcmToken()
        if (AttributionManager.attributionReady) {
            Analytics.reportTsActive()
        } else {
            // 归因未就绪时先设置标记
            NewsApplication.isFirstLaunch = true
        }
    }

    override fun onDenied(permissions: MutableList<String>, all: Boolean) {
    }
}
