/*
 * Handles taps in the "more" bottom menu on a user's profile page: block or unblock, and report.
 * Each branch first logs an analytics event, then hands the work to BlockUserHelper or
 * ReportUserDialog using the activity's fragment manager and lifecycle scope.
 */
package com.zaldatix.android.brivobex.ui.user

import androidx.lifecycle.lifecycleScope
import ui.dialog.ReportUserDialog
import kotlinx.coroutines.launch
import app.popup.BottomMenu
import app.popup.MediaMenuItem
import report.CityPickerView
import report.CitySearchFragment
import app.util.UpEventHelper as Analytics
import app.util.BlockUserHelper

class UserMoreMenuListener(private val activity: UserHomePageActivity) : BottomMenu.MenuItemListener {

    override fun onMenuItemClick(menu: MediaMenuItem) {
        // A tap that arrives after the activity is finishing or destroyed is ignored, so no dialog
        // or coroutine is started on a dead screen.
        if (!activity.isFinishing && !activity.isDestroyed) {
            when (menu) {
                MediaMenuItem.MENU_BLOCK_USER -> {
                    // The event name reflects the block state before the change: a user who is
                    // already blocked logs the UnBlock click. blockUserChange is called in both
                    // cases.
                    if (BlockUserHelper.isUserBlocked(activity.userId)) {
                        Analytics.reportSimpleEvent("UserProfile_More_UnBlock_Click")
                    } else {
                        Analytics.reportSimpleEvent("UserProfile_More_Block_Click")
                    }
                    BlockUserHelper.blockUserChange(activity.supportFragmentManager, activity.lifecycleScope, activity.userId, "UserProfile")
                }
                MediaMenuItem.MENU_REPORT -> {
                    Analytics.reportSimpleEvent("UserProfile_More_Report_Click")
                    // Each report option logs a profile-specific event and a generic event tagged
                    // From=UserProfile. It then launches its block in the activity's
                    // lifecycleScope, which is cancelled when the activity is destroyed.
                    ReportUserDialog.show(
                        activity.supportFragmentManager,
                        reportUserHeader = {
                            Analytics.reportSimpleEvent("UserProfile_More_ReportAva_Click")
                            Analytics.reportEventWithValue("ReportAva_Click", "From", "UserProfile")
                            activity.lifecycleScope.launch(block = CityPickerView(activity, null))
                        },
                        reportUserName = {
                            Analytics.reportSimpleEvent("UserProfile_More_ReportName_Click")
                            Analytics.reportEventWithValue("ReportName_Click", "From", "UserProfile")
                            activity.lifecycleScope.launch(block = CitySearchFragment(activity, null))
                        }
                    )
                }
                else -> Unit
            }
        }
    }
}
