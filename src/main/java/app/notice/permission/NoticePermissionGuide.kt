/*
 * Drives the notification-permission flow: acceptNotice either sends the user to this app's
 * notification settings or, when notifications are already enabled, runs the accept steps at once.
 * The settings path uses a launcher registered through a ResultLauncherProvider, so the guide
 * works from both activities and fragments. When the user comes back, the launcher callback
 * re-reads the grant state and repeats the accept steps. Both paths write an accepted flag to MMKV
 * and report to resultCallback. Because the launcher is registered in a property initializer, the
 * guide must be constructed before its host is started.
 */
package app.notice.permission

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import app.bus.EventBusHolder
import app.popup.FetchNoticeCoroutine
import app.push.notify.EventTracker
import app.task.coroutines.TaskEnum
import app.task.coroutines.updateTaskItem
import app.util.NewsCoroutines
import app.util.PermissionUtils
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.core.eventbus.AcceptLocalNoticeEvent
import com.zaldatix.android.brivobex.network.event.PermissionStatusEvent
import com.zaldatix.android.brivobex.service.FCMService
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

class NoticePermissionGuide(
  private val context: Context,
  fragmentManager: FragmentManager,
  private val resultCallback: ((Boolean) -> Unit)?,
  private val source: String,
  resultLauncherProvider: ResultLauncherProvider
) {
    /**
     * The ActivityResult itself is ignored because the settings screen returns no grant data; the
     * permission is queried again after the user comes back.
     */
    private val launcher =
      resultLauncherProvider.registerLauncher(ActivityResultContracts.StartActivityForResult()) { result ->
            val granted = PermissionUtils.isPermissionGranted(context)

            // These first four steps match runAcceptActions, so a change to one should be mirrored
            // in the other.
            if (granted) {
                UpEventHelper.reportTsActive()
                FCMService.resetNotices()
                EventTracker.trackAcceptNotice(context)
                updateTaskItem(TaskEnum.NOTICE_PERMISSION, 0L)
                UpEventHelper.reportEventWithValue(
                    "AllowNotice_Permission_Opened",
                    "location",
                    source
                )
                PermissionStatusEvent.checkNoticePermissonStatus()
            }

            // Runs on both outcomes, passing false when the user left settings without granting.
            resultCallback?.invoke(granted)
      }

    /**
     * On the settings path, resultCallback fires only after the user returns from settings; on the
     * direct path it fires before this method returns.
     */
    fun acceptNotice() {
        // Settings are opened when notifications are off or when hasAcceptedPermission returns
        // true; the direct branch needs notifications enabled and that check false.
        if (!PermissionUtils.isNotificationEnabled(context) || PermissionUtils.hasAcceptedPermission()) {
            try {

                // The flag write is wrapped so that a storage failure does not stop the settings
                // screen from opening.
                MMKV.defaultMMKV().encode("KEY_HAS_ACCEPT_PERMISSION", true)
            } catch (e: Exception) {
                e.toString()
            }

            val settingsAction = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            ActivityLifecycleListener.skipPushTask = true
            // EXTRA_APP_PACKAGE points the settings screen at this app's own notification page.
            val intent = Intent(settingsAction).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
            launcher?.launch(intent)
        } else {
            try {

                MMKV.defaultMMKV().encode("KEY_HAS_ACCEPT_PERMISSION", true)
            } catch (e: Exception) {
                e.toString()
            }

            // The callback runs before the accept steps and events, and it gets the live grant
            // state rather than a fixed true.
            resultCallback?.invoke(PermissionUtils.isPermissionGranted(context))
            AcceptNoticeActions.runAcceptActions(context)
            UpEventHelper.reportEventWithValue("AllowNotice_Permission_Opened", "location", source)
            PermissionStatusEvent.checkNoticePermissonStatus()
            // Fetching runs on the IO scope, so acceptNotice returns without waiting for it.
            NewsCoroutines.ioScope.launch(block = FetchNoticeCoroutine())
            val event = AcceptLocalNoticeEvent()
            EventBusHolder.getInstance()?.post(false, AcceptLocalNoticeEvent::class.java.name, event)
        }
    }

    /**
     * Abstracts where registerForActivityResult is called, so the guide needs no direct activity
     * or fragment reference.
     */
    interface ResultLauncherProvider {
        fun registerLauncher(
            contract: ActivityResultContracts.StartActivityForResult,
            callback: (ActivityResult) -> Unit
        ): ActivityResultLauncher<Intent>
    }

    companion object AcceptNoticeActions {
        /**
         * Shared accept steps: reports activity, resets notices, tracks the acceptance and updates
         * the NOTICE_PERMISSION task item with 0L.
         */
        fun runAcceptActions(context: Context) {
            UpEventHelper.reportTsActive()
            FCMService.resetNotices()
            EventTracker.trackAcceptNotice(context)
            updateTaskItem(TaskEnum.NOTICE_PERMISSION, 0L)
        }
    }
}
