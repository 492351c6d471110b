package app.util

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import xn.RewardState

/**
 * Play's answer to the in-app update query: when Play offers the update in the wanted mode, its
 * update flow starts. forceUpdate is the update type itself (1 immediate, 0 flexible). The shared
 * state keeps this and the fallback to the app's own dialog from both acting.
 */
class UpdateInfoSuccessHandler(
    private val helper: CheckUpdateAppHelper,
    private val checked: RewardState,
    private val appManager: AppUpdateManager,
    private val forceUpdate: Int
) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        if (checked.handled || !info.offersUpdate(forceUpdate)) return
        checked.handled = true
        try {
            helper.startPlayUpdate(appManager, info, forceUpdate)
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }
}

/** Play's UpdateAvailability.UPDATE_AVAILABLE. */
private const val UPDATE_AVAILABLE = 2

/** Whether Play has an update and allows it in the given update type. */
internal fun AppUpdateInfo.offersUpdate(updateType: Int): Boolean =
    updateAvailability() == UPDATE_AVAILABLE && isUpdateTypeAllowed(updateType)
