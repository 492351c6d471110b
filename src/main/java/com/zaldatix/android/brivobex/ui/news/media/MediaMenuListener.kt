/*
 * Handles taps on the media detail bottom menu of a SelneTixActivity, for blocking, unblocking and
 * reporting. Each tap first logs an analytics event and then either launches a task in the
 * activity's lifecycle scope or shows a dialog whose callbacks launch one.
 */
package com.zaldatix.android.brivobex.ui.news.media

import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.R
import ui.dialog.ConfirmDialog
import ui.dialog.ReportUserDialog
import kotlinx.coroutines.launch
import app.popup.MediaMenuItem
import app.popup.BottomMenu
import app.news.media.ReportHeaderJob
import app.news.media.ReportNameJob
import app.util.UpEventHelper as Analytics
import app.util.BlockUserHelper
import app.util.BlockUserTask
import app.util.UnblockUserTask

class MediaMenuListener(val activity: SelneTixActivity) : BottomMenu.MenuItemListener {


    override fun onMenuItemClick(itemId: MediaMenuItem) {
        // Taps on a finishing or destroyed activity are dropped, so no dialog or coroutine is
        // started for it.
        if (activity.isFinishing || activity.isDestroyed) return

        // Menu items other than block and report fall to the empty else branch and do nothing.
        when (itemId) {
            MediaMenuItem.MENU_BLOCK_USER -> {
                val blockUserHelper = BlockUserHelper
                // The event name follows the action about to happen: UnBlock when the media is
                // already blocked, Block otherwise.
                if (blockUserHelper.isMediaBlocked(activity.mediaId)) {
                    Analytics.reportSimpleEvent("MediaDetail_Menu_UnBlock_Click")
                } else {
                    Analytics.reportSimpleEvent("MediaDetail_Menu_Block_Click")
                }
                val manager = activity.supportFragmentManager
                // Coroutines in lifecycleScope are cancelled when the activity is destroyed.
                val scope = activity.lifecycleScope
                val id = activity.mediaId
                // Unblocking happens right away; blocking asks for confirmation first
                if (blockUserHelper.isMediaBlocked(id)) {
                    scope.launch(block = UnblockUserTask(id, null))
                } else {
                    ConfirmDialog(
                        R.string.App_SecordSure,
                        R.string.App_BlockUserPop_Tips,
                        R.string.App_BlockUser,
                        yesCallback = BlockUserTask(scope, id)
                    ).showDialog(manager)
                }
            }
            MediaMenuItem.MENU_REPORT_USER -> {
                Analytics.reportSimpleEvent("MediaDetail_Menu_Report_Click")
                // The two callbacks differ only in event name and job: ReportHeaderJob or
                // ReportNameJob, both tagged From=MediaDetail.
                ReportUserDialog.show(
                    activity.supportFragmentManager,
                    {
                        Analytics.reportEventWithValue("ReportAva_Click", "From", "MediaDetail")
                        activity.lifecycleScope.launch { ReportHeaderJob(activity).execute() }
                    },
                    {
                        Analytics.reportEventWithValue("ReportName_Click", "From", "MediaDetail")
                        activity.lifecycleScope.launch { ReportNameJob(activity).execute() }
                    }
                )
            }
            else -> {
            }
        }
    }
}
