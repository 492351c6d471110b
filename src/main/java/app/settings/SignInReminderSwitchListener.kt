/*
 * Handles flips of the sign-in reminder switch on the notification settings screen. With a
 * signed-in user, a non-VIP flip is undone on the bound switch and the purchase screen opens,
 * while a VIP flip made by touch is reported as an event and stored in user.signInNotice. Whether
 * or not anyone is signed in, CheckInClickEnabler, imported here as SignInClickEnabler, then runs
 * on the activity's lifecycle scope.
 */
package app.settings

import android.widget.CompoundButton
import app.binding.SettingsSwitchesBinding
import app.util.UpEventHelper
import app.net.errors.UserSession
import com.zaldatix.android.brivobex.network.rsp.User
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationSettingsActivity
import com.zaldatix.android.brivobex.ui.vip.ProductionActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.settings.CheckInClickEnabler as SignInClickEnabler

class SignInReminderSwitchListener(
    private val activity: NewsNotificationSettingsActivity,
    private val binding: SettingsSwitchesBinding,
    private val user: User,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (UserSession.currentUser != null) {
            // Non-VIP users get the switch reverted and are sent to the purchase page
            if (!UserSession.isVip()) {
                binding.switchCheckIn.isChecked = !isChecked
                ProductionActivity.start(activity, "Close_TalmeRen")
            } else if (buttonView.isPressed) {
                if (isChecked) {
                    UpEventHelper.reportSimpleEvent("NotificaionSetting_SignReminder_Open")
                    user.signInNotice = 1
                } else {
                    UpEventHelper.reportSimpleEvent("NotificaionSetting_SignReminder_Close")
                    user.signInNotice = 0
                }
            }
        }

        activity.lifecycleScope.launch {
            SignInClickEnabler(activity).invoke()
        }
    }
}
