package app.splash

import com.zaldatix.android.brivobex.ui.splash.NewGuideLocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fallback launch: after 3 seconds, opens the main screen unless an ad show or close has already
 * set pendingMainLaunch.
 */
suspend fun supplementInsertTask(activity: NewGuideLocationActivity) {
    kotlinx.coroutines.delay(3000)
    withContext(Dispatchers.Main) {
        if (!activity.pendingMainLaunch) {
            activity.openMainActivity()
        }
    }
}
