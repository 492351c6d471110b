/*
 * Turns each news result into what the feed shows. On the first load it picks one state: a
 * no-network view whose retry reloads the city (offline and empty), an empty view (online and
 * empty), or the news list (any non-empty result), then calls postRefreshEnd. After the first
 * load, offline results change no views, and online ones hide both status views and replace the
 * adapter list after ad insertion. The refresh spinner is always stopped and isFirstLoad cleared,
 * even for a null result.
 */
package ui.home.local

import android.view.View
import android.view.ViewGroup
import androidx.core.view.contains
import adhelper.AdHelper
import adhelper.FeedSource
import app.ui.task.EmptyView
import app.ui.task.NoNetworkView
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel

internal class NewsLiveDataObserver(private val fragment: NorLocalFragment) : (NewsLiveData?) -> Unit {
    override fun invoke(liveData: NewsLiveData?) {
        liveData?.run {
            if (noNetWork) {
                // After the first load an offline result leaves every view as it is.
                if (fragment.isFirstLoad) {
                    // The no-network view is created once, stored on the fragment and attached to
                    // the root; later offline results reuse it and rebind the retry.
                    if (news.isEmpty()) {
                        (fragment.noNetworkView ?: NoNetworkView(
                                fragment.requireContext()
                        ).apply {
                            fragment.noNetworkView = this
                            attachToParent(fragment.binding?.root)
                        }).bindRetryAction {
                            // Retry reloads with the same arguments as the refresh action.
                            fragment.viewModel.loadCityNews(fragment.getCityId(), fragment.getCityName(), 1)
                        }
                        // A later network change reloads the city's news once.
                        fragment.waitingNetwork = true
                        // Placeholder and empty view are hidden so only the no-network view shows.
                        fragment.binding?.placeholder?.visibility = View.GONE
                        fragment.emptyView?.visibility = View.GONE
                        fragment.noNetworkView?.visibility = View.VISIBLE
                    } else {
                        // Offline but with news, the news is shown.
                        fragment.showNews(news)
                    }
                    NorLocalFragment.postRefreshEnd(fragment)
                }
            } else {
                if (fragment.isFirstLoad) {
                    if (news.isEmpty()) {
                        // Online but empty: the no-network view is hidden and the empty view
                        // shown, reusing it when it exists.
                        fragment.noNetworkView?.visibility = View.GONE
                        fragment.emptyView?.let {
                            it.visibility = View.VISIBLE

                            //check whether this view is still attached to the root
                            val viewParent = it.parent as? ViewGroup
                            // contains only checks direct children. If the empty view now sits
                            // under another parent, it is removed there and re-added to the root.
                            val isAttach = fragment.binding?.root?.contains(it) ?: false
                            if (!isAttach) {
                                //remove from the old parent
                                viewParent?.removeView(it)
                                //add to target parent
                                it.attachTo(fragment.binding?.root)
                            }
                        } ?: run {
                            // The first empty online result creates the empty view and keeps it
                            // for reuse.
                            EmptyView(
                                    fragment.requireContext()
                            ).apply {
                                fragment.emptyView = this
                                attachTo(fragment.binding?.root)
                            }
                        }
                        // The placeholder is hidden in the empty case; showNews handles the
                        // non-empty case.
                        fragment.binding?.placeholder?.visibility = View.GONE
                    } else {
                        fragment.showNews(news)
                    }
                    NorLocalFragment.postRefreshEnd(fragment)
                } else {
                    // Later online results hide both status views and show the placeholder.
                    fragment.noNetworkView?.visibility = View.GONE
                    fragment.binding?.placeholder?.visibility = View.VISIBLE
                    fragment.emptyView?.visibility = View.GONE
                    // The list is new, so list.size is 0; whatever AdHelper puts into it for the
                    // LOCAL source replaces the adapter's contents rather than adding to them.
                    val list = mutableListOf<NewsModel>().toMutableList()
                    AdHelper.insertAdsByPosition(
                            list,
                            news,
                            list.size,
                            FeedSource.LOCAL
                    )
                    fragment.newsAdapter?.submitList(list)
                }
            }
        }
        // Outside run, so a null result also stops the spinner and ends the first load.
        fragment.binding?.refreshLayout?.isRefreshing = false
        fragment.isFirstLoad = false
    }
}
