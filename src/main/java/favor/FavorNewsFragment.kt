/*
 * Lists favorited news and lets the user cancel a deferred favor operation on pendingNews before
 * it runs. When a fragment result arrives under the dialog key, a revoke popup is shown and a
 * coroutine waits three seconds. It then dismisses the popup and hands pendingNews to the view
 * model; pausing the fragment hands it over early on an IO scope. Tapping revoke instead reports
 * an ActionFavorites event, clears pendingNews, cancels any started job and reloads the list. The
 * newsList observer registered in clearSubscriptions switches between content, empty and
 * no-network views.
 */
package favor

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.FavorNewsEvent
import com.zaldatix.android.brivobex.core.eventbus.MoreNewsEvent
import com.zaldatix.android.brivobex.core.eventbus.SwitchNavBottomEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.NewsEvent
import com.zaldatix.android.brivobex.network.event.NewsInterActiveEnum
import decor.DividerDecoration
import app.bus.EventBusHolder
import app.startup2.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.selnetix.BaseNewsListFragment
import app.ui.task.EmptyView
import app.util.NewsCoroutines
import app.util.UpEventHelper
import app.util.dpToPx

class FavorNewsFragment : BaseNewsListFragment("NewsList") {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModel by viewModels<FavorNewsViewModel>()

    /**
     * Cleared by startPendingLoad or by the revoke action, whichever runs first, so the other one
     * no longer sees the item.
     */
    var pendingNews: News? = null
    /**
     * Holds the job returned by favorNews, so the revoke action can cancel work that has already
     * started.
     */
    var pendingJob: Job? = null

    /**
     * Timer coroutine for the current revoke popup.
     */
    var newsJob: Job? = null
    var revokePopup: ActionRevokePopup? = null

    override fun isPrimaryList(): Boolean = true

    override fun initViews() {
        super.initViews()
        binding?.newsList?.addItemDecoration(
            DividerDecoration(
                requireContext(),
                0.5f.dpToPx().toInt(),
                ContextCompat.getColor(requireContext(), R.color.c4)
            )
        )
    }

    override fun initObservers() {
        super.initObservers()
        // Every FavorNewsEvent reloads the list from DEFAULT_INDEX through loadNextPage, on the
        // main thread, from the CREATED state on.
        EventBusHolder.instance.getBus()?.observe(
            this,
            FavorNewsEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: FavorNewsEvent ->
            loadNextPage()
        }

        val hostActivity = activity
        if (hostActivity != null) {
            hostActivity.supportFragmentManager.setFragmentResultListener(
                "favor_dialog_request_news_key",
                hostActivity
            ) { _, _ ->
                newsJob?.cancel()
                revokePopup?.dismiss()
                val popup = ActionRevokePopup(hostActivity)
                popup.setOnRevokeClick(FavorRevokeAction(this))
                popup.showAsDropDown(binding?.root)
                revokePopup = popup
                // Launched in lifecycleScope, so the timer ends with the fragment's lifecycle.
                newsJob = lifecycleScope.launch { autoDismiss() }
            }
        }
    }

    override fun loadFirstPage() {
        viewModel.loadNewsFeed(DEFAULT_INDEX)
    }

    override fun onRefreshRequested() {
        viewModel.loadNewsFeed(DEFAULT_INDEX)
    }

    override fun onPause() {
        //启动收藏
        startPendingLoad(CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger))
        super.onPause()
    }

    override fun loadNextPage() {
        // This reloads from DEFAULT_INDEX rather than fetching a following page.
        viewModel.cancelLoading()
        //重新加载
        viewModel.loadNewsFeed(DEFAULT_INDEX)
    }

    override fun showEmptyView() {
        noNetworkView?.visibility = View.GONE
        // Only the first call builds the empty view and attaches it to the root; later calls just
        // make it visible again.
        if (emptyView != null) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView = EmptyView(requireActivity())
            emptyView?.showAction(R.string.App_News_NoneData, R.drawable.no_news) {
                UpEventHelper.reportSimpleEvent("Me_Collection_Empty_OthersNews_Click")
                val switchEvent = SwitchNavBottomEvent(0)
                EventBusHolder.instance.getBus()?.postEvent(
                    false,
                    SwitchNavBottomEvent::class.java.name,
                    switchEvent
                )
                // The activity is finished after tab 0 is requested, and MoreNewsEvent is posted
                // afterwards for other observers on the bus.
                requireActivity().finish()
                val moreEvent = MoreNewsEvent()
                EventBusHolder.instance.getBus()?.postEvent(
                    false,
                    MoreNewsEvent::class.java.name,
                    moreEvent
                )
            }
            emptyView?.attachTo(binding?.root)
        }

        binding?.newsList?.visibility = View.GONE
    }

    override fun getPageName(): String = viewModel.token

    override fun clearSubscriptions() {
        // Each emission ends the refresh spinner and then picks the content, empty or no-network
        // view.
        viewModel.newsList.observe(this) { items ->
            //下拉刷新中收到新列表时,提交后滚动到顶部
            val isVisible = binding?.swipeRefresh?.isRefreshing ?: false
            binding?.swipeRefresh?.isRefreshing = false
            if (items.isNullOrEmpty()) {
                // Empty list while offline shows the no-network view; empty while online shows
                // the empty view.
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    showNoNetworkView()
                } else {
                    showEmptyView()
                }
            } else {
                showContent()
                // The runnable runs after the adapter commits the list, so the scroll sees the new
                // items.
                adapter?.submitList(items, ScrollToTopRunnable(isVisible, this))
            }
        }
    }

    //提交待处理的新闻,创建job处理收藏
    fun startPendingLoad(scope: CoroutineScope?) {
        // Does nothing when no item is pending; the scope is null when called from autoDismiss and
        // an IO scope when called from onPause.
        pendingNews?.let {
            pendingJob = viewModel.favorNews(it, scope)
            pendingNews = null
        }
    }

    /**
     * Revoke handler passed to the popup; it keeps the fragment so it can reach the fragment's
     * pending state.
     */
    class FavorRevokeAction(val favorFragment: FavorNewsFragment) : Function0<Unit> {
        override fun invoke() {
            // The item may already be null here if the timer or onPause handled it first.
            NewsEvent.onNewsEvent(favorFragment.pendingNews, NewsInterActiveEnum.ActionFavorites)
            favorFragment.pendingNews = null
            favorFragment.pendingJob?.cancel()
            favorFragment.loadNextPage()
        }
    }

    private suspend fun autoDismiss() {
        // The popup stays up for 3000 ms; cancelling newsJob during this wait skips both the
        // dismiss and the commit below.
        delay(3000L)
        withContext(Dispatchers.Main + NewsCoroutines.exceptionLogger) {
            revokePopup?.dismiss()
        }

        // Runs only after the popup is dismissed, so a revoke tap can no longer arrive before this
        // commit.
        startPendingLoad(null)
    }

}
