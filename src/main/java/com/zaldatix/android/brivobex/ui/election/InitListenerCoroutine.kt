/*
 * Fetches the candidate list in the caller's coroutine context, then switches to the main thread
 * only to bind a new ArrayList copy into the activity's content holder.
 */
package com.zaldatix.android.brivobex.ui.election

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitListenerCoroutine(private val activity: ElectionCandidateMoreActivity) {
    suspend fun run() {
        NewsListFragment.getCandidates().let { uiList ->
            withContext(Dispatchers.Main) {
                activity.contentHolder.bindCandidates(ArrayList(uiList))
            }
        }
    }
}
