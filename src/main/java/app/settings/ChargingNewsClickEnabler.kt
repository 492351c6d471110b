/*
 * Suspends for one second without blocking the thread, then makes switchOne on the activity's
 * SettingsSwitchesBinding clickable again, so it must run inside a coroutine.
 */
package app.settings

import app.binding.SettingsSwitchesBinding
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationSettingsActivity
import kotlinx.coroutines.delay

internal class ChargingNewsClickEnabler(private val activity: NewsNotificationSettingsActivity) {

    suspend operator fun invoke() {
        delay(1000)
        activity.getBinding<SettingsSwitchesBinding>().switchOne.isClickable = true
    }
}
