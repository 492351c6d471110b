/*
 * Resets a non-VIP user's VIP notice switch when the stored user is flagged for it, then saves the
 * user and passes the change to the notification settings. VIP status comes from
 * UserSession.isVip().
 */
package app.push.news

import com.zaldatix.android.brivobex.ui.settings.NewsNotificationSettingsActivity
import app.net.errors.UserSession

object VipNoticeResetter : (Boolean) -> Unit {
    override fun invoke(isVip: Boolean) {
        if (UserSession.isVip()) return
        val user = UserSession.getCurrentUser() ?: return
        user.isVipNoticeNeedToReset
        val reset = user.isVipNoticeNeedToReset
        if (reset) {
            user.resetVipNoticeSwitch()
            UserSession.saveUser(user)
            NewsNotificationSettingsActivity.updateNoticeSettings(user)
        }
    }

}
