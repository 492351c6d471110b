/*
 * Serves as the notice screen's menu callback. A Setting action logs a click event and opens the
 * news notification settings with the source "Notify". A BlockMessage action tells the child
 * fragment for the parent's current tab to block its message, in that child's lifecycle scope on
 * the IO dispatcher. Any other action does nothing.
 */
package com.zaldatix.android.brivobex.ui.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.popup.MenuAction
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NoticeMenuClickHandler(private val activity: FragmentActivity, private val fragment: NoticeFragment) : (MenuAction) -> Unit {
    override fun invoke(menuAction: MenuAction) {
        when(menuAction){
            MenuAction.Setting -> {
                UpEventHelper.reportSimpleEvent("Notify_NotificaionSetting_Click")
                NewsNotificationSettingsActivity.start(activity, "Notify")
            }
            MenuAction.BlockMessage -> {
                // Only tabs 0 and 1 map to a child fragment, so any other currentTab value makes
                // BlockMessage do nothing.
                when(fragment.currentTab){
                    0 -> {
                        fragment.firstFragment.lifecycleScope.launch (Dispatchers.IO) {
                            fragment.firstFragment.blockMessage()
                        }
                    }
                    1 -> {
                        fragment.secondFragment.lifecycleScope.launch (Dispatchers.IO) {
                            fragment.secondFragment.blockMessage()
                        }
                    }
                }
            }
            else -> {
            }
        }
    }
}
