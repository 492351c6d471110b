/*
 * Makes switchEleven clickable again after a one-second delay.
 */
package app.settings

import app.binding.SettingsSwitchesBinding
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationSettingsActivity
import kotlinx.coroutines.delay

class WeatherAlertClickEnabler(private val activity: NewsNotificationSettingsActivity) {

    suspend fun enable() {
        // Must run in a coroutine. If it is cancelled during the delay, the switch stays
        // unclickable.
        delay(1000)
        binding.switchEleven.isClickable = true
    }

    private val binding get() = activity.binding
}
