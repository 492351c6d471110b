/*
 * Load-more callback that requests the next replies only when no pull-to-refresh is running and
 * the activity reports more to load.
 */
package com.zaldatix.android.brivobex.ui.comment

import app.binding.RepliesListBinding

class RepliesRefreshAction(private val activity: RepliesListActivity) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding
        if (!binding.refreshLayout.isRefreshing && activity.hasMore) {
            activity.loadReplies(false)
        }
    }
}
