/*
 * Selects the given news in the existing video fragment, then moves both the bottom bar and the
 * activity to the video tab; without a fragment nothing changes.
 */
package app.base

import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.MainActivity
import app.homevideo.HomeVideoFragment

class VideoTabRunner(val activity: MainActivity, val newsId: Long) : Runnable {
    override fun run() {
        val fragment = activity.videoFragment
        if (fragment != null) {
            HomeVideoFragment.selectNews(fragment, newsId)
            activity.binding.bottomBar.selectedItemId = R.id.navigation_video
            activity.binding.bottomBar.performClick()
            activity.switchTab(R.id.navigation_video, true)
        }
    }
}
