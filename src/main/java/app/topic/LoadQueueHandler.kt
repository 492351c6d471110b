/*
 * Serialises topic reloads. While a load is active, the message is posted again after 50 ms.
 * Otherwise one queued job is taken, the refresh spinner is shown and the list is cleared before
 * the reload starts.
 */
package app.topic

import android.os.Handler
import android.os.Message
import app.binding.NewsListBinding3

class LoadQueueHandler(val fragment:TopicFragment) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        with(fragment){
            if (isActive) {
                // Removing the pending message first keeps a single retry queued, however many
                // messages arrive.
                taskHandler.removeMessages(1)
                taskHandler.sendEmptyMessageDelayed(1, 50)
            } else {
                val loadingJob = taskPool.poll()
                if (loadingJob != null) {
                    isActive = true
                    viewModel.isRefresh = true
                    (binding as NewsListBinding3?)?.swipeRefresh?.isRefreshing = true
                    // TopicReloadRunnable runs as submitList's commit callback, so the reload
                    // starts after the list has been emptied. isActive stays true until
                    // TopicDataObserver clears it.
                    adapter?.submitList(emptyList(), TopicReloadRunnable(fragment))
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
