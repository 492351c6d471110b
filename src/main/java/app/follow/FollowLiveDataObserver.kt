/*
 * Applies each NewsLiveData emission to the follow fragment. It records the page key and moves a
 * leading follow-media item into the fragment. It then chooses the no-network view, the empty
 * view, a fresh list or an appended page, depending on the network flag and whether the adapter
 * already shows items. Every emission ends by posting a RefreshEndEvent, stopping the refresh
 * spinner and clearing the fragment's loading flag.
 */
package app.follow

import android.view.View
import com.zaldatix.android.brivobex.core.eventbus.RefreshEndEvent
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel
import app.ui.task.NoNetworkView
import app.bus.EventBus
import app.bus.EventBusHolder
import ui.local.holders.ReloadAction

class FollowLiveDataObserver(private val fragment: FollowFragment): (NewsLiveData) -> Unit {
    override fun invoke(t: NewsLiveData) {
        // Stored first, so FollowReloadAction retries with the key from this emission.
        fragment.pageNumber = t.loadKey
        t.news?.firstOrNull()?.let { first ->
            // 首项为关注媒体时单独保存，并从列表中移除
            if (first is NewsModel.FollowMediaItem) {
                fragment.followMediaItem = first
                // t.news is replaced on the emission itself with a copy lacking the first item, so
                // the media item is kept apart from the feed rows.
                val toArrayList = t.news.toMutableList()
                toArrayList.remove(first)
                t.news = toArrayList
            }
        }
        // Two flags give four cases. For example, no network with an empty adapter and no news
        // shows the retry view, while no network with news shows the list.
        if (t.noNetWork) {
            if (fragment.followAdapter.currentList.isEmpty()) {
                if (t.news.isEmpty()) { // 数据为空
                    if (fragment.noNetworkView == null) { // 显示没网络
                        // Created and attached to the root only once, then reused by later
                        // emissions.
                        fragment.noNetworkView = NoNetworkView(fragment.requireContext()).apply { attachToParent(fragment.viewBinding?.root) }
                    }
                    // The retry action is rebound on every such emission, even when the view
                    // already existed.
                    fragment.noNetworkView?.bindRetryAction(ReloadAction(fragment, 2))
                    fragment.viewBinding?.list?.setVisibility(View.GONE)
                    fragment.emptyBinding?.root?.setVisibility(View.GONE)
                    fragment.noNetworkView?.visibility = View.VISIBLE
                } else {
                    fragment.showList(t.news)
                }
            } else { // 列表已有数据
                fragment.emptyBinding?.root?.setVisibility(View.GONE)
                fragment.noNetworkView?.visibility = View.GONE
                fragment.viewBinding?.list?.setVisibility(View.VISIBLE)
                if (t.news.isEmpty()) {
                    val count = fragment.followAdapter.currentList.size
                    // The last row is notified only with at least two items; for example, a count
                    // of 5 updates position 4 with the no-network payload.
                    if (count > 1) {
                        fragment.followAdapter.notifyItemChanged(count - 1, "follow_expand_no_network")
                    }

                }
            }
        } else {
            if (fragment.followAdapter.currentList.isEmpty()) {
                if (t.news.isEmpty()) { // 数据为空
                    fragment.noNetworkView?.visibility = View.GONE
                    fragment.viewBinding?.apply {
                        // With no emptyBinding the stub is inflated; otherwise the empty content
                        // is shown again, the saved follow media item is attached through helper,
                        // and refreshing is set.
                        if (fragment.emptyBinding == null) {
                            emptyContent.inflate()
                        } else {
                            emptyContent.setVisibility(View.VISIBLE)
                            fragment.followMediaItem?.apply { fragment.helper?.attachMedia(this) }
                            refresh.isRefreshing = true
                        }
                    }
                    fragment.viewBinding?.list?.setVisibility(View.GONE)
                } else {
                    fragment.showList(t.news)
                }
            } else { // 列表已有数据
                if (t.news.isEmpty()) {
                    val count = fragment.followAdapter.currentList.size
                    if (count > 1) {
                        fragment.followAdapter.notifyItemChanged(count - 1, "follow_expand_empty")
                    }
                } else {
                    fragment.noNetworkView?.visibility = View.GONE
                    fragment.viewBinding?.list?.setVisibility(View.VISIBLE)
                    fragment.emptyBinding?.root?.setVisibility(View.GONE)
                    // Appending happens only here; when the adapter was empty, showList replaces
                    // the contents instead.
                    fragment.appendList(t.news)
                }
            }
        }
        // Posted on every path, the no-network ones included.
        RefreshEndEvent().also {
            (EventBusHolder.provider.get() as EventBus?)?.postEvent(false, RefreshEndEvent::class.java.name, it)
        }
        fragment.viewBinding?.refresh?.apply { if (isRefreshing) isRefreshing = false }
        // Reset on every emission, whatever the outcome.
        fragment.isLoading = false
    }
}
