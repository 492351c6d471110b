/*
 * Handles the sound-and-vibration switch, which, unlike the other notification switches here, has
 * no signed-in or VIP check. Every change makes activity.binding.switchEight unclickable, records
 * a touch-made change as an event plus 1 or 0 in user.soundVibration, and then launches
 * EnableClickDelayCoroutine on the activity's lifecycle scope.
 */
package app.settings

import android.widget.CompoundButton
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.network.rsp.User
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationSettingsActivity
import androidx.lifecycle.lifecycleScope
import app.binding.SettingsSwitchesBinding
import kotlinx.coroutines.launch

class SoundVibrationSwitchListener(
    private val activity: NewsNotificationSettingsActivity,
    private val user: User,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // This runs on every change, including changes made in code, before the coroutine is
        // launched.
        activity.binding.switchEight.isClickable = false
        // Only a touch reports an event or writes the user field.
        if (buttonView.isPressed) {
            if (isChecked) {
                UpEventHelper.reportSimpleEvent("NotificaionSetting_SoundVibration_Open")
                user.soundVibration = 1
            } else {
                UpEventHelper.reportSimpleEvent("NotificaionSetting_SoundVibration_Close")
                user.soundVibration = 0
            }
        }
        activity.lifecycleScope.launch {
            EnableClickDelayCoroutine(activity).invoke()
        }
    }
}
