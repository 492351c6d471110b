/*
 * Observes topic news data and decides what the screen shows. It first stops the pull-to-refresh
 * spinner. It then picks the no-network view, the empty view or the news list, going by the
 * network flag, by whether the adapter already holds rows and by whether news arrived. Both
 * placeholder views are created on first need and kept on the fragment. After a non-null update it
 * scrolls to any pending target position, and in every case it clears isActive, which lets
 * LoadQueueHandler start the next queued reload.
 */
package app.topic

import android.view.View
import app.ui.task.EmptyView
import app.ui.task.NoNetworkView
import app.listener.ActionClickListener
import app.listener.DelayedTaskRunnable
import adhelper.AdHelper
import adhelper.FeedSource
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel

class TopicDataObserver(private val fragment: TopicFragment) : (NewsLiveData?) -> Unit {

    override fun invoke(data: NewsLiveData?) {
        with(fragment) {
            binding?.apply {
                if (refreshLayout.isRefreshing) {
                    refreshLayout.isRefreshing = false
                }
            }
            if (data != null) {
                adapter?.apply {
                    if (data.noNetWork) {
                        if (currentList.isEmpty()) {
                            if (data.news.isEmpty()) {
                                // The no-network view is created and attached once, and later
                                // offline emissions reuse it.
                                if (noNetworkView == null) {
                                    noNetworkView = NoNetworkView(requireContext()).apply {
                                        attachToParent(binding?.rootLayout)
                                    }
                                }
                                // The retry action is bound again on every offline emission that
                                // has nothing to show.
                                noNetworkView?.bindRetryAction(ActionClickListener(fragment))
                                binding?.newsList?.visibility = View.GONE
                                emptyView?.visibility = View.GONE
                                noNetworkView?.visibility = View.VISIBLE
                            } else {
                                // When offline but the data still carries news, that news is
                                // shown.
                                showNewsList(data.news)
                            }
                        } else {
                            noNetworkView?.visibility = View.GONE
                            binding?.newsList?.visibility = View.VISIBLE
                            emptyView?.visibility = View.GONE
                            // When rows are already shown, an empty offline result keeps them and
                            // only refreshes the last row.
                            if (data.news.isEmpty()) {
                                val size = adapter?.currentList?.size ?: 0
                                // A list of a single item is skipped. With 10 rows, index 9 is
                                // redrawn with an empty-string payload, so the adapter can update
                                // that row partially.
                                if (size > 1) {
                                    adapter?.notifyItemChanged(size - 1, "")
                                }
                            }
                        }
                    } else {
                        if (currentList.isEmpty()) {
                            if (data.news.isEmpty()) {
                                noNetworkView?.visibility = View.GONE
                                // The empty view is made on first need and reused afterwards.
                                if (emptyView != null) {
                                    emptyView?.visibility = View.VISIBLE
                                } else {
                                    emptyView = EmptyView(requireContext()).apply {
                                        attachTo(binding?.rootLayout)
                                    }
                                }
                                binding?.newsList?.visibility = View.GONE
                            } else {
                                showNewsList(data.news)
                            }
                        } else {
                            // Online with rows already shown and no news in the data: only the
                            // last row is refreshed, as in the offline case.
                            if (data.news.isEmpty()) {
                                val size = adapter?.currentList?.size ?: 0
                                if (size > 1) {
                                    adapter?.notifyItemChanged(size - 1, "")
                                }
                            } else {
                                noNetworkView?.visibility = View.GONE
                                binding?.newsList?.visibility = View.VISIBLE
                                emptyView?.visibility = View.GONE
                                // data.news holds every page of the topic loaded so far (read back
                                // from storage), so the list is rebuilt from it: size is the new
                                // list's (0), and the bottom item is appended last.
                                val list =  ArrayList<NewsModel>().apply {
                                    // Ads are interleaved with the news in the new list, using the
                                    // topic feed source.
                                    AdHelper.insertAdsByPosition(
                                        this,
                                        data.news,
                                        size,
                                        FeedSource.TOPIC_FEED
                                    )
                                    add(bottomItem)
                                }
                                // DelayedTaskRunnable is passed as submitList's commit callback,
                                // so it runs after the new list is in place.
                                adapter?.submitList(list, DelayedTaskRunnable(this@TopicDataObserver.fragment, 6))
                            }
                        }
                    }
                }
                binding?.apply {
                    // A pending jump target is used only once. After the scroll, the position and
                    // the news id are reset so later updates do not scroll again.
                    if(targetPosition > 0){
                        newsList.scrollToPosition(targetPosition)
                        targetPosition = 0
                        targetNewsId = 0;
                    }
                }
            }
            // This also runs for null data, so an update without data still releases the reload
            // queue.
            isActive = false
        }
    }
}
