package app.settings

import app.binding.SettingsSwitchesBinding
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationSettingsActivity
import kotlinx.coroutines.delay

// Makes the trend news switch clickable again one second after it was toggled.
class TrendNewsButtonReenable(private val activity: NewsNotificationSettingsActivity) {

    suspend fun run() {
        // Suspends without blocking for one second, so the switch ignores taps until then.
        delay(1000)
        // Throws ClassCastException if the binding is not a SettingsSwitchesBinding.
        val binding = activity.getBinding() as SettingsSwitchesBinding
        binding.switchSix.isClickable = true
    }
}
