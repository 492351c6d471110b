/*
 * On a tag-follow event, hides the search screen's visible hot-key view and shows a toast when the
 * event follows the default search key.
 */
package com.zaldatix.android.brivobex.ui.news.search

import android.view.View
import app.binding.MainScreenBinding
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.FollowTagEvent

class FollowTagHotKeyCoroutine(
    val activity: SearchActivity,
    val event: FollowTagEvent
) {
    // Hides the hot-key view once the searched key has been followed.
    fun run() {
        val binding = activity.binding
        if (binding.flyHotKey.visibility == View.VISIBLE) {
            // An unfollow, or a follow of other tags only, leaves the view shown.
            if (event.strList.contains(activity.defaultSearchKey) && event.isFollow) {
                binding.flyHotKey.visibility = View.GONE
                NewsUiUtils.showToast(binding.root.context.getString(R.string.App_Me_Followed_Media))
            }
        }
    }
}
