/*
 * Handles the bad weather switch on the notification settings screen. A signed-in user without VIP
 * gets the switch flipped back and the purchase page. A VIP's pressed change sets badWeatherNotice
 * to 1 for on or 0 for off and logs an event. Every change then launches BadWeatherNoticeUpdate in
 * the activity's lifecycle scope.
 */
package app.settings

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.binding.SettingsSwitchesBinding
import app.net.errors.UserSession
import app.util.UpEventHelper as Analytics
import com.zaldatix.android.brivobex.network.rsp.User
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationSettingsActivity
import com.zaldatix.android.brivobex.ui.vip.ProductionActivity
import kotlinx.coroutines.launch

class BadWeatherNoticeListener(
        private val activity: NewsNotificationSettingsActivity,
        private val settingsBinding: SettingsSwitchesBinding,
        private val user: User
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (UserSession.currentUser() != null) {
            if (!UserSession.isVip()) {
                // Non-VIP users cannot change this switch; revert it and open the purchase page
                settingsBinding.badWeatherSwitch.isChecked = !isChecked
                ProductionActivity.start(activity, "Close_Weather")
            } else if (buttonView.isPressed) {
                if (isChecked) {
                    Analytics.logEvent("NotificaionSetting_BadWeather_Open")
                    user.badWeatherNotice = 1
                } else {
                    Analytics.logEvent("NotificaionSetting_BadWeather_Close")
                    user.badWeatherNotice = 0
                }
            }
        }
        // Runs on every change, even with no signed-in user, and is cancelled when the activity's
        // lifecycle ends.
        activity.lifecycleScope.launch(block = BadWeatherNoticeUpdate(activity, null))
    }

}
