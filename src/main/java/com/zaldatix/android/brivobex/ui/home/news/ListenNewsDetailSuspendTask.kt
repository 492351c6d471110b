/*
 * Suspend step that updates the detail activity's VIP icon first, then refreshes its data.
 */
package com.zaldatix.android.brivobex.ui.home.news

class ListenNewsDetailSuspendTask(private val activity: ListenNewsDetailActivity) {

    suspend fun run() {
        activity.updateVipIcon()
        ListenNewsDetailActivity.refreshData(activity)
    }
}
