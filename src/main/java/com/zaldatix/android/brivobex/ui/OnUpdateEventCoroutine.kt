/*
 * Coroutine body that waits one second and then refreshes whichever main tab is current. The news
 * tab refreshes its current tab, the local tab reloads its data, and the video tab gets nothing.
 */
package com.zaldatix.android.brivobex.ui

import app.home.MainLocalFragment
import app.home.NewsFragment
import app.homevideo.HomeVideoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class OnUpdateEventCoroutine(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (Thread.currentThread().name)
        delay(1000)
        // Checked after the delay, so moving to the background during the wait cancels the
        // refresh.
        if (activity.isInBackground) return
        if (MainActivity.currentFragmentTagValue == NewsFragment::class.java.name) {
            activity.newsFragment.refreshCurrentTab()
        } else if (MainActivity.currentFragmentTagValue == MainLocalFragment::class.java.name) {
            activity.mainLocalFragment.loadData()
        } else if (MainActivity.currentFragmentTagValue == HomeVideoFragment::class.java.name) {
        }
    }

}
