/*
 * Refreshes the VIP entry first, then makes any attached fragment reload its data.
 */
package com.zaldatix.android.brivobex.ui.maps

class EventNewsRefreshCoroutine(
    private val activity: EventNewsListActivity
) {
    suspend operator fun invoke() {
        activity.refreshVipEntry()
        activity.fragment?.loadData(true)
    }
}
