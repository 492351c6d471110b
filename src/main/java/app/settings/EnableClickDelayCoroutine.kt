package app.settings

import com.zaldatix.android.brivobex.ui.settings.NewsNotificationSettingsActivity
import kotlinx.coroutines.delay

// Makes the switch clickable again one second later
suspend fun NewsNotificationSettingsActivity.enableClickDelay() {
    // Suspends rather than blocks, so the UI stays responsive meanwhile.
    delay(1000L)
    binding.switchEight.isClickable = true
}

/** enableClickDelay as the object the sound switch's listener runs. */
class EnableClickDelayCoroutine(private val activity: NewsNotificationSettingsActivity) {
    suspend fun invoke() = activity.enableClickDelay()
}
