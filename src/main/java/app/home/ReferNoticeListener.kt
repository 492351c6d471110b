/*
 * Switch listener that stores the refer notice flag as 1 or 0 on the current user, saves the user,
 * and flags the settings activity as changed.
 */
package app.home

import android.widget.CompoundButton
import com.zaldatix.android.brivobex.ui.home.NoticeSettingActivity
import app.net.errors.UserSession as UserHelper

internal class ReferNoticeListener(val activity: NoticeSettingActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
        val user = UserHelper.getCurrentUser()
        // If no user is logged in, the flag is not stored, but the activity is still marked as
        // changed.
        if (user != null) {
            user.referNotice = if (isChecked) 1 else 0
            UserHelper.saveUser(user)
        }
        this.activity.settingsChanged = true
    }
}
