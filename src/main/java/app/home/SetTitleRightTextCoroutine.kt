/*
 * Fills the preference screen's toolbar right text. The follow state of the open category is read
 * on an IO thread, and then the main thread shows the matching label and click handler. When the
 * category is not followed and the stored flag does not say the follow dialog was already shown,
 * it also opens that dialog. The extension function at the end is the entry point.
 */
package app.home

import android.view.View
import app.selnetix.ClickDispatcher
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.home.PreferenceActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.dialog.PreferenceFollowDialog

internal class SetTitleRightTextCoroutine(val activity: PreferenceActivity) {
    suspend fun run() {
        val isFollowed =
            withContext(Dispatchers.IO) { activity.viewModel.isFollowed(activity.newsCategory) }
        withContext(Dispatchers.Main) {
            val res = if (isFollowed) {
                R.string.App_Following
            } else {
                R.string.App_Common_Follow
            }
            val rightTextClickListener = activity.rightTextClickListener
            activity.mToolbarBinding.actionRightText.visibility = View.VISIBLE
            activity.mToolbarBinding.actionRightText.setText(res)
            activity.mToolbarBinding.actionRightText.setOnClickListener(ClickDispatcher(rightTextClickListener,0))
            if (!isFollowed) {
                var hasShow = false
                try {
                    // If reading the stored flag fails, hasShow stays false, so the dialog is
                    // shown.
                    hasShow = MMKV.defaultMMKV().decodeBool("has_show_preference_follow_dialog", false)
                } catch (e: Exception) {
                    e.toString()
                }
                if (!hasShow) {
                    val dialog = PreferenceFollowDialog()
                    dialog.show(activity.supportFragmentManager)
                }
            }
        }
    }
}

/**
 * Shows "Following" or "Follow" on the toolbar's right text for the open category.
 */
suspend fun PreferenceActivity.setTitleRightText() {
    SetTitleRightTextCoroutine(this).run()
}
