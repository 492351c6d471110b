/*
 * Adapts the suspending Topics call into a ListenableFuture for Java callers: the nested
 * implementation starts the call in a coroutine on the main dispatcher and hands back the
 * resulting Deferred wrapped as a future.
 */
package ads.topics

import androidx.privacysandbox.ads.adservices.java.internal.asListenableFuture
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.TopicsManager

import androidx.annotation.RequiresPermission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class TopicsManagerFutures {
    class Api33Ext4JavaImpl(@JvmField val mTopicsManager: TopicsManager) : TopicsManagerFutures() {
        /**
         * Each call builds a new CoroutineScope, so separate requests never share a parent job.
         */
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
        fun getTopicsAsync(request: GetTopicsRequest) =
            (
                CoroutineScope(Dispatchers.Main).async { mTopicsManager.getTopics(request) }
            ).asListenableFuture()
    }
}
