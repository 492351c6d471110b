/*
 * Shows news search results in a pull-to-refresh list, backed by a view model shared with the host
 * activity. A keyword change from the view model starts a fresh search and arms a scroll to the
 * top. Each newsResult emission then chooses between the no-network view, the empty-search view
 * (created on first need) and the list. Later pages come from the scroll tracker, and extra
 * reloads go through a main-thread Handler fed by a queue. Event-bus observers drop results from a
 * blocked media, and reload once after a network change, but only if wirelessSettingsOpened was
 * set beforehand.
 */
package app.search

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity
import app.news.detail.NewsDetailNavigator
import app.util.NewsUiUtils
import app.base.BaseFragment
import app.binding.SearchNewsBinding
import app.city.NewsAdapter
import app.city.NewsExposureTracker
import app.ui.task.NoNetworkView
import app.ui.task.SearchEmptyView
import app.selnetix.TrackingEvent
import app.bus.EventBusHolder
import decor.DividerDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.LinkedList

class SearchNewsFragment : BaseFragment<SearchNewsBinding>() {

    private var isLoading = false
    /**
     * Set on each new keyword and cleared only after a non-empty result is scrolled, so an empty
     * result leaves it armed for the next one.
     */
    private var scrollToTopPending = false
    /**
     * True only when the intent's INTENT_KEY_FROM extra is 3; passed to every searchNews call.
     */
    private var isTagSearch = false
    private lateinit var newsAdapter: NewsAdapter
    /**
     * Created on the first result flagged noNetWork, then kept and reused.
     */
    private var networkErrorView: app.ui.task.NoNetworkView? = null
    /**
     * Created on the first empty result for a non-empty keyword.
     */
    private var emptySearchView: app.ui.task.SearchEmptyView? = null
    /**
     * Built once per fragment instance, but added to the list as a scroll listener each time
     * setupViews runs.
     */
    private var loadMoreListener: NewsExposureTracker? = null

    /**
     * Scoped to the activity, so the host activity and the submit listener reach this same
     * instance.
     */
    val viewModel: SearchViewModel by activityViewModels()

    /**
     * Last keyword from searchKeyword; every search path reads this field at call time.
     */
    private var keyword = ""
    /**
     * Each scheduleRefresh adds one entry, and each handled message consumes one.
     */
    private val pendingRefreshes = LinkedList<Int>()
    private var isFirstLoad = true

    /** A network change refreshes the results only while this is set. */
    private var needsRefresh = false

    /**
     * Runs on the main thread; returning true marks the message handled.
     */
    private val refreshHandler = Handler(Looper.getMainLooper(), Handler.Callback {
        if (pendingRefreshes.isEmpty()) return@Callback true
        pendingRefreshes.poll()
        // Uses the same false flag as load-more, not the true flag of pull-to-refresh.
        this.viewModel.searchNews(this.keyword, false, isTagSearch)
        true
    })

    private fun scheduleRefresh() {
        pendingRefreshes.offer(1)
        // Removing the queued message first leaves one message for back-to-back calls, though each
        // call still adds an entry.
        refreshHandler.removeMessages(1)
        refreshHandler.sendEmptyMessage(1)
    }

    override fun setupViews() {
        val from = activity?.intent?.getIntExtra("INTENT_KEY_FROM", 0) ?: 0
        val eventFromSearchValue: String
        // Example: extra 3 gives isTagSearch true and upEventFrom Tags_Search; a missing extra
        // reads as 0 and gives Search.
        if (3 == from) {
            isTagSearch = true
            eventFromSearchValue = "Tags_Search"
        } else {
            isTagSearch = false
            eventFromSearchValue = "Search"
        }

        newsAdapter = NewsAdapter(requireContext(), { v, m, itemType ->
            if (NewsUiUtils.isRapidTap()) return@NewsAdapter
            when (itemType) {
                app.selnetix.TrackingEvent.CLICK_NEW -> {
                    m as News
                    // The item is marked read; detail opens only from SearchActivity with a
                    // non-empty keyword, tagged fromSource 5.
                    m.isRead = 1
                    if (activity is SearchActivity) {
                        val keyword = viewModel.searchKeyword.value
                        if (!keyword.isNullOrEmpty()) {
                            NewsDetailNavigator.launch(requireActivity(), NewsDetailNavigator.IntentParams().apply {
                                newsAutoId = m.id
                                newsId = m.newsId
                                fromSource = 5
                                searchKey = keyword
                                upEventFrom = eventFromSearchValue
                                forceType = "foryou"
                            })
                        }
                    }
                }

                else -> {}
            }
        }, { v, m, itemType ->
            when (itemType) {
                TrackingEvent.LOAD_CACHE_IMAGE -> {
                    // The fallback image loads only for a News item in a ShapeableImageView; other
                    // pairs are ignored.
                    if (m is News && v is ShapeableImageView) {
                        NewsUiUtils.loadFallbackImage(m, v, lifecycleScope)
                    }
                }
                else -> {}
            }
        })

        binding?.rvList?.apply {
            itemAnimator = null
            addItemDecoration(
                DividerDecoration(
                    context,
                    NewsUiUtils.dpToPx(0.5f).toInt(), ContextCompat.getColor(
                        requireContext(),
                        R.color.c4
                    )
                ).also {
                    // A 0.5 dp divider in color c4, inset 16 dp on both sides.
                    it.rightInset = NewsUiUtils.dpToPx(16f).toInt()
                    it.leftInset = NewsUiUtils.dpToPx(16f).toInt()
                })
            adapter = newsAdapter
            // The null check keeps one tracker across view recreations, so reset runs only when it
            // is first built.
            if (loadMoreListener == null) {
                NewsExposureTracker("searchNews", {
                    if (!NewsUiUtils.isShortRapidTap()) viewModel.searchNews(
                        keyword,
                        false,
                        isTagSearch
                    )
                }, null).apply { reset() }.also { loadMoreListener = it }
            }
            loadMoreListener?.let { addOnScrollListener(it) }
        }

        binding?.refreshLayout?.apply {
            this.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            setOnRefreshListener {
                viewModel.searchNews(keyword, true, isTagSearch)
            }
        }
    }

    override fun setupListeners() {
        EventBusHolder.get()?.observe<NetworkChangeEvent>(
            this,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // One-shot: the flag clears on the first network change even when the network is
            // unavailable, so only that event can reload.
            if (needsRefresh) {
                needsRefresh = false
                if (it.isAvailable) scheduleRefresh()
            }
        }
        EventBusHolder.get()?.observe<BlockMediaEvent>(
            this,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // With no view lifecycle owner, the event is ignored.
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                // Keep every item except search results from the blocked media
                val newSearchList = ArrayList<NewsModel>()
                newsAdapter.currentList.mapIndexed { _, model ->
                    when (model) {
                        is NewsModel.SearchNewsItem -> {
                            if (it.mediaId != model.news.mediaId) {
                                newSearchList.add(model)
                            } else Unit
                        }

                        else -> {
                            newSearchList.add(model)
                        }
                    }
                }
                newsAdapter.submitList(newSearchList)
            }
        }

        viewModel.searchKeyword.observe(this) { t ->
            if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(t)) return@observe
            // A null keyword becomes empty; an update is skipped only when both old and new
            // keywords are empty, so clearing a keyword still searches.
            keyword = t ?: ""
            scrollToTopPending = true
            // Shows the spinner now; the newsResult observer hides it on every emission, null
            // included.
            binding?.refreshLayout?.setRefreshing(true)
            viewModel.searchNews(keyword, true, isTagSearch)
            if (isFirstLoad) {
                isFirstLoad = false
            }
        }
        viewModel.recommendSubmitted.observe(this) { isSuccess ->
            isSuccess?.let {
                // Null results are ignored; success clears the form's input, failure keeps it.
                if (isSuccess == true) {
                    NewsUiUtils.showToast(getString(R.string.App_Common_Action_Success))
                    emptySearchView?.setDefaultInput("")
                } else {
                    NewsUiUtils.showToast(getString(R.string.App_Common_Action_Fail))
                }
            }
        }
        viewModel.newsResult.observe(this) { t ->
            isLoading = false
            t?.run {
                loadKey
                // The no-network state is applied before updateEmptyView, which reads that view's
                // visibility.
                if (noNetWork) updateNetworkErrorView(true)
                else updateNetworkErrorView(false)
                if (news.isEmpty()) {
                    // An empty result with a keyword shows the empty view and leaves the list as
                    // is; with no keyword the list is cleared.
                    if (keyword.isNotEmpty()) updateEmptyView(true)
                    else newsAdapter.submitList(mutableListOf())
                } else {
                    updateEmptyView(false)
                    newsAdapter.submitList(news)
                    if (scrollToTopPending) {
                        binding?.rvList?.let {
                            // Scrolls to initialPosition 0 only for the first non-empty result
                            // after a new keyword.
                            NewsUiUtils.scrollToPositionSafely(it, initialPosition)
                        }
                        scrollToTopPending = false
                    }
                }
            }
            binding?.refreshLayout?.setRefreshing(false)
        }
    }

    override fun createBinding(): SearchNewsBinding {
        return SearchNewsBinding.inflate(layoutInflater)
    }

    // 更新网络错误视图
    private fun updateNetworkErrorView(showNoNetwork: Boolean) {
        if (showNoNetwork) {
            if (networkErrorView == null) {
                networkErrorView = NoNetworkView(requireContext()).also {
                    it.attachToParent(binding?.rootLayout)
                }
            }
            // Rebound on each call; retry searches the current keyword with the true flag.
            networkErrorView?.bindRetryAction {
                viewModel.searchNews(keyword, true, isTagSearch)
            }
            networkErrorView?.visibility = View.VISIBLE
            binding?.rvList?.visibility = View.GONE
        } else {
            networkErrorView?.visibility = View.GONE
            binding?.rvList?.visibility = View.VISIBLE
        }
    }

    private fun updateEmptyView(showEmpty: Boolean) {
        if (showEmpty) {
            if (emptySearchView == null) {
                emptySearchView = SearchEmptyView(requireContext()).also {
                    it.attachWithSubmitListener(binding?.rootLayout, SearchMediaListener(this))
                }
            }
            // Shown only when the no-network view is not visible.
            emptySearchView?.isVisible =
                !(networkErrorView?.isVisible ?: false)
        } else {
            emptySearchView?.visibility = View.GONE
        }
        // Runs in both branches, once the view exists, keeping its input equal to the keyword.
        emptySearchView?.setDefaultInput(keyword)
    }

    companion object {
        private const val initialPosition = 0
    }

    /** The no-network view, for the shared click handler of its retry button (ui.dialog.DialogClickListener). */
    internal val noNetworkView: app.ui.task.NoNetworkView?
        get() = networkErrorView

    /** Reloads the results once the network is back (the click handler's retry). */
    internal fun refreshOnNetworkBack() = scheduleRefresh()

    /** Set when the user leaves for the system's wireless settings: the next network change refreshes the results. */
    internal var wirelessSettingsOpened: Boolean
        get() = needsRefresh
        set(value) {
            // Setting true arms the one-shot reload in the NetworkChangeEvent observer.
            needsRefresh = value
        }
}
