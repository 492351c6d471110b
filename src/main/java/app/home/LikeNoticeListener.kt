/*
 * Stores the like notice switch on the current user as 1 or 0, saves the user and flags the
 * activity's settings as changed.
 */
package app.home

import android.widget.CompoundButton
import app.net.errors.UserSession
import com.zaldatix.android.brivobex.ui.home.NoticeSettingActivity

internal class LikeNoticeListener(private val activity: NoticeSettingActivity) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        UserSession.getCurrentUser()?.let {
            it.likeNotice = if (isChecked) 1 else 0
            UserSession.saveUser(it)
        }
        // Set even when there is no current user and nothing was saved.
        activity.settingsChanged = true
    }
}
