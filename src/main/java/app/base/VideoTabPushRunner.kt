/*
 * Moves to the video tab with a pending news item: tags the fragment's source as Push when
 * requested, stores the id and scrolls at once if the view is ready. Without a video fragment
 * nothing happens.
 */
package app.base

import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.MainActivity

class VideoTabPushRunner(val activity: MainActivity, val newsId: Long, val fromPush: Boolean) : Runnable {
    override fun run() {
        val fragment = activity.videoFragment
        if (fragment != null) {
            if (fromPush) {
                fragment.source = "Push"
            }
            fragment.pendingNewsId = newsId
            // When the view is not ready, the id is only stored in pendingNewsId.
            if (fragment.isViewReady) {
                fragment.scrollToPendingNews()
            }
            activity.binding.bottomBar.selectedItemId = R.id.navigation_video
            activity.binding.bottomBar.performClick()
        }
    }
}
