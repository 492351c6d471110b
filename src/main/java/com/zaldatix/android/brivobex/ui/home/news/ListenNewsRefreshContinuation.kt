/*
 * Suspend callback run in a coroutine scope it never uses: it refreshes the activity's news and
 * then sets the activity's playing state to true.
 */
package com.zaldatix.android.brivobex.ui.home.news

import kotlinx.coroutines.CoroutineScope

class ListenNewsRefreshContinuation(
    private val activity: ListenNewsActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.refreshNews()
        activity.setPlayingState(true)
    }
}
