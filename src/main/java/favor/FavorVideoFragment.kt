/*
 * Shows the user's favorited videos in a list from FavorNewsViewModel, reloading page 1 on first
 * load, on retry and on every FavorNewsEvent. A pending News kept in currentNews is sent through
 * viewModel.favorNews either when the fragment pauses or three seconds after the host activity
 * posts the "favor_dialog_request_key" result. UnfavorAction reports that item, drops it, cancels
 * any favor request in flight and refreshes. resetState observes newsList to choose between the
 * empty, no-network and content views.
 */
package favor

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.startup2.NetworkUtils
import app.selnetix.SelneTixFragment
import app.binding.FavorVideoBinding
import app.bus.EventBusHolder
import app.util.UpEventHelper as Analytics
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.FavorNewsEvent
import com.zaldatix.android.brivobex.core.eventbus.MoreNewsEvent
import com.zaldatix.android.brivobex.core.eventbus.SwitchNavBottomEvent
import com.zaldatix.android.brivobex.core.eventbus.emit
import com.zaldatix.android.brivobex.core.eventbus.subscribe
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.NewsEvent
import com.zaldatix.android.brivobex.network.event.NewsInterActiveEnum
import com.zaldatix.android.brivobex.ui.video.VideoDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.video.VideoFavorDetailFragment

class FavorVideoFragment : SelneTixFragment() {

    private var loadRequest: Job? = null

    private var currentNews: News? = null
    /**
     * Kept so UnfavorAction can cancel a favor request that is already running.
     */
    private var favorRequest: Job? = null

    private var popupWindow: ActionRevokePopup? = null
    private val viewModel by viewModels<FavorNewsViewModel>()

    override fun initListener() {
        super.initListener()
        // Any FavorNewsEvent reloads the list from page 1 through refresh.
        EventBusHolder.subscribe<FavorNewsEvent>(this, Lifecycle.State.CREATED) {
            refresh()
        }

        activity?.let { hostActivity ->
            hostActivity.supportFragmentManager.setFragmentResultListener(
                "favor_dialog_request_key", hostActivity
            ) { _, _ ->
                // Close the popup after a short delay, then send the pending request
                lifecycleScope.launch {
                    delay(3000)
                    withContext(Dispatchers.Main + NewsCoroutines) {
                        popupWindow?.dismiss()
                    }
                    // Passing null leaves the choice of scope to favorNews.
                    requestFavor(null)
                }
            }
        }
    }

    override fun onNewsClick(news: News) {
        binding?.let {
            VideoDetailActivity.launcher(
                it.root.context,
                news.newsId,
                viewModel.token,
                VideoFavorDetailFragment::class.java.name
            )
        }
    }

    override fun refresh() {
        // Any load still running is cancelled first, then page 1 is requested again.
        viewModel.cancelLoading()
        viewModel.loadNewsFeed(1)
    }

    override fun onPause() {
        // A new IO scope is built here instead of lifecycleScope, so the request is not bound to
        // this fragment's lifecycle.
        requestFavor(CoroutineScope(Dispatchers.IO + NewsCoroutines))
        super.onPause()
    }

    /**
     * 立即请求接口处理
     */
    private fun requestFavor(scope: CoroutineScope?) {
        // Does nothing when nothing is pending; clearing currentNews after sending means one item
        // is sent at most once, even if both onPause and the dialog result reach here.
        currentNews?.let {
            favorRequest = viewModel.favorNews(it, scope)
            currentNews = null
        }
    }

    override fun resetState() {
        viewModel.newsList.observe(this) {
            // The refresh state is read before it is cleared, because only a pull-to-refresh
            // result scrolls back to the top.
            val isRefresh = binding?.refreshLayout?.isRefreshing ?: false
            binding?.refreshLayout?.isRefreshing = false
            if (it.isNullOrEmpty()) {
                // An empty list with a network connection shows the empty view with its action;
                // without a connection the no-network view stays up.
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    showEmptyView { val emptyView = this
                        emptyView.showAction(R.string.App_Video_NoneData, R.drawable.no_video) {
                            Analytics.reportSimpleEvent("Me_Collection_Empty_OthersNews_Click")
                            // Switches the bottom tab to index 2, closes this activity, then asks
                            // for more news.
                            SwitchNavBottomEvent(2).emit()
                            requireActivity().finish()
                            MoreNewsEvent().emit()
                        }
                    }
                } else {
                    showNoNetworkView()
                }
            } else {
                showContentView()
                adapter.setItems(it)
                if (isRefresh) {
                    // Any exception from scrolling is printed and ignored, so the list update
                    // still stands.
                    try {
                        binding?.newsList?.scrollToPosition(0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun loadData() {
        viewModel.loadNewsFeed(1)
    }

    override fun onRetry() {
        viewModel.loadNewsFeed(1)
    }

    /**
     * Delegates invoke to a lambda over the given fragment; the item is reported before
     * currentNews is cleared, and the job is cancelled so the pending request is not sent.
     */
    class UnfavorAction(fragment: FavorVideoFragment) : () -> Unit by {
        NewsEvent.onNewsEvent(fragment.currentNews, NewsInterActiveEnum.ActionFavorites)
        fragment.currentNews = null
        fragment.favorRequest?.cancel()
        fragment.refresh()
    }
}
