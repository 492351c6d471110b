/*
 * A WorkManager worker that starts PushSetupTask on the main scope, then checks the user's VIP
 * state in the same call and returns success at once. PushSetupTask branches on whether
 * notifications are enabled. When they are off, the first run only clears a stored first-run flag
 * and sets firstRunPending. Later runs on newer SDKs clear firstRunPending and tell
 * PushNotifyTask. When notifications are on, it refreshes PushNotifyTask and shows the sign-in
 * notice if the user asked for it.
 */
package com.zaldatix.android.brivobex.core.push.task

import app.pay.BillingClientWrapper
import app.push.news.VipNoticeResetter
import app.net.errors.UserSession
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import android.content.Context
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zaldatix.android.brivobex.NewsApplication
import com.tencent.mmkv.MMKV
import app.util.PermissionUtils
import kotlinx.coroutines.launch

class PushWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        if (NewsUiUtils.isFastDoubleClick()) {
            return Result.success()
        }
        NewsCoroutines.mainScope.launch {
            PushSetupTask().run()
        }
        // Only a VIP (vip == 1) whose power has expired triggers the billing callback with
        // VipNoticeResetter; every other case refreshes the user power instead.
        if (UserSession.getUserPower() != null && UserSession.getUserPower()?.vip == 1 && (UserSession.getUserPower()?.isExpired() == true)) {
            BillingClientWrapper.launchCallback(VipNoticeResetter)
        } else {
            UserSession.refreshUserPower()
            UserSession.getUserPower()?.isExpired()
        }
        return Result.success()
    }

    internal class PushSetupTask {
        suspend fun run() {
            if (!PermissionUtils.isNotificationEnabled(NewsApplication.instance)) {
                val firstDoWork = try {
                    // A default of true treats a missing key as the first run. A failed read is
                    // treated the same way.
                    MMKV.defaultMMKV().decodeBool("KEY_FIRST_DO_WORK", true)
                } catch (e: Exception) {
                    e.toString(); true
                }
                if (firstDoWork) {
                    try {
                        MMKV.defaultMMKV().encode("KEY_FIRST_DO_WORK", false)
                    } catch (e: Exception) {
                        e.toString();
                    }
                    firstRunPending = true
                    return
                }
                // S_V2 is API 32, so this branch runs only on API 33 and above. On older versions
                // a disabled-notification run after the first does nothing.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    firstRunPending = false
                    PushNotifyTask.instance.onNotificationDisabled()
                }
            } else {
                PushNotifyTask.instance.refresh()
                UserSession.getCurrentUser()
                    ?.takeIf { user -> user.signInNotice == 1 }
                    ?.let {
                        PushNotifyTask.instance.showSignInNotice(false)
                    }
            }
        }
    }

    /**
     * These flags are held in the companion, so they are shared across the process and outlive any
     * one worker instance.
     */
    companion object {
        var permissionRequested: Boolean = false
        var firstRunPending: Boolean = false
        var isMainActivityStarted: Boolean = false
    }
}
