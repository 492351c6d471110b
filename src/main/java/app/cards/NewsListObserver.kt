/*
 * Turns each headlines emission into what the headlines screen shows. Each non-null emission first
 * records its loadKey as currentPage, then picks views by network state and adapter contents.
 * Every emission, null included, ends by stopping the refresh spinner and clearing isActive. The
 * no-network and empty views are created on first use, attached to rootLayout and kept on the
 * fragment.
 */
package app.cards

import android.view.View
import adhelper.AdHelper
import adhelper.FeedSource
import app.listener.DelayedActionRunnable
import app.selnetix.ClickDispatcher
import app.ui.task.LocationEmptyView
import app.ui.task.NoNetworkView
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel

/**
 * Chooses between the no-network view, the empty view and the list, depending on whether the
 * adapter already holds items.
 */
class NewsListObserver(private val fragment: HeadlinesFragment) : (NewsLiveData?) -> Unit {
    override fun invoke(newsLiveData: NewsLiveData?) {
        newsLiveData?.let { data ->
            fragment.currentPage = data.loadKey
            when {
                data.noNetWork -> {
                    if (fragment.adapter.currentList.isEmpty()) {
                        if (data.news.isEmpty()) {
                            // Built and attached only once; later offline emissions only rebind
                            // the retry action and switch visibility.
                            if (fragment.noNetworkView == null) {
                                val noNetworkView = NoNetworkView(fragment.requireContext())
                                fragment.noNetworkView = noNetworkView
                                noNetworkView.attachToParent(fragment.binding?.rootLayout)
                            }
                            fragment.noNetworkView?.bindRetryAction(ClickDispatcher(fragment, 1))
                            fragment.binding?.list?.visibility = View.GONE
                            fragment.emptyView?.visibility = View.GONE
                            fragment.noNetworkView?.visibility = View.VISIBLE
                        } else {
	                        fragment.showNewsList(data.news)
                        }
	                    HeadlinesFragment.postRefreshEnd(fragment)
                    } else {
                        fragment.noNetworkView?.visibility = View.GONE
                        fragment.binding?.list?.visibility = View.VISIBLE
                        fragment.emptyView?.visibility = View.GONE
                        if (data.news.isEmpty()) {
                            val size = fragment.adapter.currentList.size
                            if (size > 1) {
                                // Rebinds just the last row with an empty payload, and only when
                                // more than one item is shown. For example, a size of 5 refreshes
                                // index 4, and a size of 1 refreshes nothing.
                                fragment.adapter.notifyItemChanged(size - 1, "")
                            }
                        }
                    }
                }
	            // Online with nothing displayed. An empty result shows the empty view, which is
	            // created on first use.
	            fragment.adapter.currentList.isEmpty() -> {
		            if (data.news.isEmpty()) {
			            fragment.noNetworkView?.visibility = View.GONE
			            val emptyView = fragment.emptyView
			            if (emptyView != null) {
				            emptyView.visibility = View.VISIBLE
			            } else {
				            val view = LocationEmptyView(fragment.requireContext())
				            fragment.emptyView = view
				            view.attachToParent(fragment.binding?.rootLayout)
				            // The empty view's action is bound only when the view is created,
				            // unlike the no-network retry, which is rebound on every offline
				            // emission.
				            fragment.emptyView?.bindLocationAction(fragment::requestRefresh)
			            }
			            fragment.binding?.list?.visibility = View.GONE
		            } else {
			            fragment.showNewsList(data.news)
		            }
		            HeadlinesFragment.postRefreshEnd(fragment)
	            }
	            else -> {
		            // Online with items already shown: no new items repeats the last-row refresh,
		            // and new items replace the list.
		            data.news.isEmpty().let {
			            if (it) {
				            val size = fragment.adapter.currentList.size
				            if (size > 1) {
					            fragment.adapter.notifyItemChanged(
						            size - 1,
						            ""
					            )
				            }

			            } else {
				            fragment.noNetworkView?.visibility = View.GONE
				            fragment.binding?.list?.visibility = View.VISIBLE
				            fragment.emptyView?.visibility = View.GONE
				            // adList is empty at this point, so the position argument passed to
				            // AdHelper is 0.
				            val adList = arrayListOf<NewsModel>().toMutableList()
				            AdHelper.insertAdsByPosition(
					            adList,
					            data.news,
					            adList.size,
					            FeedSource.HEAD_LINE
				            )
				            // The commit callback runs DelayedActionRunnable(fragment, 5) once the
				            // submitted list has been applied to the adapter.
				            fragment.adapter.submitList(adList, DelayedActionRunnable(fragment, 5))
			            }
		            }
	            }
            }
        }
	    fragment.apply {
		    binding?.refreshLayout?.run {
			    if (isRefreshing) {
				    isRefreshing = false
			    }
		    }
		    isActive = false
	    }
    }
}
