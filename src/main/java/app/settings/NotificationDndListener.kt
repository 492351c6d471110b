/*
 * Handles changes to the do-not-disturb switch. It first makes the switch unclickable. When the
 * user pressed the switch, it reports an open or close event and sets dndMode to 1 or 0. On every
 * change it launches DisturbSwitchClickEnabler in the activity's lifecycle scope.
 */
package app.settings

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.binding.SettingsSwitchesBinding
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.network.rsp.User
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationSettingsActivity
import kotlinx.coroutines.launch

class NotificationDndListener(
    private val activity: NewsNotificationSettingsActivity,
    private val user: User
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        // Runs on every change, including programmatic ones, before any check.
        activity.binding
            .switchFour.isClickable = false

        // isPressed is false for setChecked calls from code, so only touches change dndMode or
        // report.
        if (compoundButton.isPressed) {
            if (isChecked) {
                UpEventHelper.reportSimpleEvent("NotificaionSetting_NoDisturb_Open")
                user.dndMode = 1
            } else {
                UpEventHelper.reportSimpleEvent("NotificaionSetting_NoDisturb_Close")
                user.dndMode = 0
            }
        }

        activity.lifecycleScope.launch {
            DisturbSwitchClickEnabler(activity).invoke()
        }
    }
}
