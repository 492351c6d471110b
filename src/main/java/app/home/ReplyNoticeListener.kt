/*
 * Switch listener that saves the reply notice flag (checked is 1, otherwise 0) for the current
 * user and records the change on NoticeSettingActivity.
 */
package app.home

import android.widget.CompoundButton
import com.zaldatix.android.brivobex.ui.home.NoticeSettingActivity
import app.net.errors.UserSession as UserHelper

internal class ReplyNoticeListener(val activity: NoticeSettingActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
        val user = UserHelper.getCurrentUser()
        // A null user skips the save, while settingsChanged is still set to true.
        if (user != null) {
            user.replyNotice = if (isChecked) 1 else 0
            UserHelper.saveUser(user)
        }
        this.activity.settingsChanged = true
    }
}
