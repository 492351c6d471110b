/*
 * Applies each local-news LiveData update to LocalFragment by choosing between the no-network
 * view, the location empty view, showNews, or a freshly built adapter list. The special views are
 * only considered while fragment.noNetwork is set. At the end of every call, including a null
 * update, the handler clears that flag and stops the refresh spinner.
 */
package app.cards

import android.view.View
import app.ui.task.LocationEmptyView
import app.ui.task.NoNetworkView
import adhelper.AdHelper
import adhelper.FeedSource
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel

internal class NewsLiveDataHandler(
    private val fragment: LocalFragment
): (NewsLiveData?) -> Unit {
    override fun invoke(newsData: NewsLiveData?) {
        newsData?.let {
            // When the data reports no network but the fragment flag is off, nothing is shown or
            // hidden, and only the final spinner and flag reset run.
            if (it.noNetWork) {
                if (fragment.noNetwork) {
                    if (it.news.isEmpty()) {
                        // The no-network view is created once and reused, while the retry action
                        // is rebound on every pass.
                        if (fragment.noNetworkView == null) {
                            fragment.noNetworkView = NoNetworkView(fragment.requireContext()).apply {
                                attachToParent(fragment.binding?.rootLayout)
                            }
                        }
                        fragment.noNetworkView?.bindRetryAction { RetryOnNetworkAction(fragment)() }
                        fragment.binding?.list?.visibility = View.GONE
                        fragment.emptyView?.visibility = View.GONE
                        fragment.noNetworkView?.visibility = View.VISIBLE
                    } else {
                        fragment.showNews(it.news)
                    }
                    LocalFragment.postRefreshEnd(fragment)
                }
            } else {
                if (fragment.noNetwork) {
                    if (it.news.isEmpty()) {
                        fragment.noNetworkView?.visibility = View.GONE
                        if (fragment.emptyView != null) {
                            fragment.emptyView?.visibility = View.VISIBLE
                        } else {
                            // This view is created lazily, and an existing empty view is just made
                            // visible again.
                            fragment.emptyView = LocationEmptyView(fragment.requireContext()).apply {
                                attachToParent(fragment.binding?.rootLayout)
                                bindLocationAction(LaunchLocalFollowCityAction(fragment))
                            }
                        }
                        fragment.binding?.list?.visibility = View.GONE
                    } else {
                        fragment.showNews(it.news)
                    }
                    LocalFragment.postRefreshEnd(fragment)
                } else {
                    fragment.noNetworkView?.visibility = View.GONE
                    fragment.binding?.list?.visibility = View.VISIBLE
                    fragment.emptyView?.visibility = View.GONE
                    val list = arrayListOf<NewsModel>().toMutableList()
                    // The hint goes at index 0, so news and ads are inserted from list.size, which
                    // is 1 with the hint and 0 without.
                    if (fragment.viewModel.shouldShowMoreCityHint()) {
                        list.add(0, NewsModel.LocalHintMoreCityItem("more city"))
                    }
                    AdHelper.appendNews(list, it.news, list.size, FeedSource.LOCAL)
                    // The footer is added after the news and before addLocationPrompt receives the
                    // list.
                    list.add(fragment.footerItem)
                    fragment.addLocationPrompt(list)
                    fragment.adapter?.submitList(list)
                }
            }
        }
        if (fragment.binding?.refreshLayout?.isRefreshing == true) fragment.binding?.refreshLayout?.setRefreshing(false)
        fragment.noNetwork = false
    }
}
