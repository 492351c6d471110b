package app.splash

import com.zaldatix.android.brivobex.ui.splash.NewGuideLocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Fallback after an ad was started from the location guide: after 3 seconds the main screen opens
 * unless the ad has shown (which sets pendingMainLaunch and leaves the next step to onResume).
 */
internal suspend fun supplementInsertTask(activity: NewGuideLocationActivity) {
    delay(3000)
    if (!activity.pendingMainLaunch) {
        withContext(Dispatchers.Main) {
            activity.openMainActivity()
        }
    }
}
