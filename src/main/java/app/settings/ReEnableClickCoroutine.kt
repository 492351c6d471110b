/*
 * Waits one second, then makes the fifth switch on the news notification settings screen clickable
 * again.
 */
package app.settings

import app.binding.SettingsSwitchesBinding
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationSettingsActivity
import kotlinx.coroutines.delay

public class ReEnableClickCoroutine(
    private val activity: NewsNotificationSettingsActivity
) {
    public suspend fun invoke() {
        delay(1_000L)
        activity.binding.switchFive.setClickable(true)
    }
}
