/*
 * Runs headline refreshes one at a time. While one is active, it re-posts message 1 every 50 ms to
 * wait, and once idle it takes the next queued request and starts a page-1 reload.
 */
package app.cards

import android.os.Handler
import android.os.Message
import android.view.View

class ListRefreshHandler(private val owner: HeadlinesFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (owner.isActive) {
            // Removing first leaves at most one pending message 1, so repeated calls do not stack
            // timers.
            owner.mainHandler.removeMessages(1)
            owner.mainHandler.sendEmptyMessageDelayed(1, 50)
        } else {
            // take the next pending refresh request, if there is one
            val action = owner.pendingRefreshQueue.poll()
            if (action != null) {
                owner.noNetworkView?.visibility = View.GONE
                owner.isActive = true
                // The list is emptied and the page reset to 1 before loading, so the reload starts
                // from the first page.
                owner.adapter.submitList(arrayListOf())
                owner.homeViewModel.isRefresh = true
                owner.binding?.refreshLayout?.isRefreshing = true
                owner.currentPage = 1
                owner.homeViewModel.lastRefreshTime = System.currentTimeMillis()
                owner.homeViewModel.loadHeadLinesNews(owner.currentPage)
                owner.mainHandler.removeMessages(1)
                owner.mainHandler.sendEmptyMessageDelayed(1, 50)
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
