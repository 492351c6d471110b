/*
 * Runs a 50 ms polling loop on the owner's handler using message 1. While noNetwork is true it
 * only reschedules. Otherwise, dequeuing a pending request starts a local news load and
 * reschedules. With an empty queue the loop stops.
 */
package app.cards

import android.os.Handler
import android.os.Message

class PollingHandlerCallback(private val owner: LocalFragment) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        if (owner.noNetwork) {
            // Removing first keeps at most one message 1 queued.
            owner.handler.removeMessages(1)
            owner.handler.sendEmptyMessageDelayed(1, 50L)
        } else if (owner.pendingRequests.poll() != null) {
            owner.noNetwork = true
            owner.binding?.refreshLayout?.isRefreshing = true
            owner.exposureTracker?.reset()
            owner.viewModel.getLocalNews(0)
            owner.handler.removeMessages(1)
            owner.handler.sendEmptyMessageDelayed(1, 50L)
        }
        // Returning false lets the Handler's own handleMessage run too.
        return false
    }
}
