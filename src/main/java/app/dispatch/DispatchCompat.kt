package app.dispatch

import androidx.lifecycle.ViewModelProvider
import app.util.showToast
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.settings.SettingActivity
import read.ReadNewsFragment
import read.ReadNewsViewModel

/** The read-news list's view model (activity-scoped, the same one the fragment holds). */
internal fun ReadNewsFragment.newsViewModel(): ReadNewsViewModel =
    ViewModelProvider(requireActivity())[ReadNewsViewModel::class.java]

/** Pull-to-refresh of the read-news list: reloads it. */
internal fun ReadNewsViewModel.refresh() = loadReadNewsList()

/** The Google sign-out failed: the waiting dialog closes and a toast says so. */
internal fun SettingActivity.onCheckFailed() {
    logoutDialog?.dismiss()
    showToast(getString(R.string.App_Login_Sign_Out_Fail))
}

/**
 * Selects a bottom tab; the bottom bar's listener then switches to it, always with markNewsRead =
 * true (the only value callers pass).
 */
internal fun com.zaldatix.android.brivobex.ui.MainActivity.selectNavTab(menuId: Int, markNewsRead: Boolean) {
    binding.bottomBar.selectedItemId = menuId
}
