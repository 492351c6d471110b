/*
 * Handler callback that starts a for-you refresh. While initialized is true it reposts message 1
 * after 50 ms. Otherwise it takes one pending request and marks the fragment initialized. It then
 * posts the refresh-start event, shows the spinner and loads page 0.
 */
package app.cards

import android.os.Handler
import android.os.Message
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.ForyouRefreshStartEvent

class RefreshMessageCallback(
    private val owner: ForyouFragment
): Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val owner = owner

        // Retry shortly while a refresh is still running
        if (owner.initialized) {
            owner.refreshHandler.removeMessages(1)
            owner.refreshHandler.sendEmptyMessageDelayed(1, 50L)
            return false
        }

        // An empty queue ends the polling loop.
        owner.pendingRefreshes.poll() ?: return false

        owner.initialized = true

        // ForyouTopNewsFragment observes this event and clears its cached top news.
        EventBusHolder.provider.get()?.postEvent(false, ForyouRefreshStartEvent::class.java.name, ForyouRefreshStartEvent())

        owner.viewModel.isRefresh = true

        owner.binding?.let {
            it.refreshLayout.isRefreshing = true
        }

        owner.newsAdapter?.isLoggedIn = true

        owner.viewModel.loadNewsList(0)

        owner.refreshHandler.removeMessages(1)
        // The repost makes later pending refreshes wait until initialized is cleared.
        owner.refreshHandler.sendEmptyMessageDelayed(1, 50L)
        return false
    }
}
