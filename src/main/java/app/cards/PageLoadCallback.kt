/*
 * Handler callback that runs a category refresh for PreferenceNewsFragment. While a load is active
 * it reposts message 1 after 50 ms. Otherwise it takes one queued request, clears the list, shows
 * the spinner and loads page 0 of the category.
 */
package app.cards

import android.os.Handler
import android.os.Message
import android.view.View

class PageLoadCallback(
    private val owner: PreferenceNewsFragment
): Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val owner = owner

        // Retry shortly while a load is still running
        if (owner.loading) {
            owner.mainHandler.removeMessages(1)
            owner.mainHandler.sendEmptyMessageDelayed(1, 50L)
            return false
        }

        // With nothing queued, the polling stops without rescheduling.
        if (owner.pendingQueue.poll() == null) {
            return false
        }

        owner.noNetworkView?.visibility = View.GONE

        owner.loading = true
        owner.adapter?.submitList(ArrayList())
        owner.newsLoader.isRefresh = true

        owner.binding?.let {
            it.swipeRefresh.isRefreshing = true
        }

        owner.loadKey = 1
        owner.category?.let { owner.newsLoader.loadCategoryNews(it, 0) }

        // Reposting here makes any further queued request wait until loading is false again.
        owner.mainHandler.removeMessages(1)
        owner.mainHandler.sendEmptyMessageDelayed(1, 50L)
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
