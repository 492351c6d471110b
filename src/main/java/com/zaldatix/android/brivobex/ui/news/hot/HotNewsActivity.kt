/*
 * Shows a pull-to-refresh list of hot news fed by HotNewsViewModel.newsLiveData. init sets up the
 * toolbar, spinner, row dividers and the TopNewsAdapter, then requests the first page.
 * onViewsReady registers the event-bus handlers, observes the LiveData and attaches a
 * NewsExposureTracker, which both reports visible rows and asks for the next page. The block
 * events filter the adapter's current list without reloading, while a network change reloads only
 * when userWantsNetworkSettings is set. A delayed Handler message sends a show report one second
 * after init, and onDestroy cancels it if it has not fired yet.
 */
package com.zaldatix.android.brivobex.ui.news.hot

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityHotNewsBinding
import app.city.NewsExposureTracker
import app.city.TopNewsAdapter
import app.hotnews.HotNewsViewModel
import app.selnetix.BaseActivity
import app.selnetix.TrackingEvent
import app.news.detail.NewsDetailNavigator
import app.ui.task.NoNetworkView
import app.util.BlockUserHelper
import app.util.NewsUiUtils
import app.util.UpEventHelper
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshPowerEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.TopNewsModel
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import decor.DividerDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bus.EventBusHolder

class HotNewsActivity(
) : BaseActivity<ActivityHotNewsBinding>() {
    private val viewModel: HotNewsViewModel by viewModels()
    var emptyView: NoNetworkView? = null
    var scrollTracker: NewsExposureTracker? = null
    private var adapter: TopNewsAdapter? = null
    /**
     * Set when the user opened the network settings from the empty view; the next
     * network-change event then reloads the list (once the network is available).
     */
    var userWantsNetworkSettings = false

    /**
     * Reads and writes userWantsNetworkSettings directly, so the two names always hold the same
     * value.
     */
    private var hasPendingWork: Boolean
        get() = userWantsNetworkSettings
        set(value) {
            userWantsNetworkSettings = value
        }

    @JvmName("viewModelOf")
    fun getViewModel(): HotNewsViewModel = viewModel

    /**
     * The message code that the handler below reacts to; init posts it and onDestroy removes it.
     */
    private val showTopNewsWhat = 1

    /**
     * Runs on the main looper, and only a message whose what equals showTopNewsWhat sends the
     * TopNews_Show report; any other code is ignored.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == showTopNewsWhat) {
                UpEventHelper.reportEventWithValue("TopNews_Show", "From", "TopList")
            }
        }
    }

    /**
     * 通过 RecyclerView 实际布局获取当前可见的 item 范围并触发曝光上报
     */
    private fun trackVisibleItems() {
        val layoutManager = binding.rvHotNews.layoutManager
        // Only a LinearLayoutManager can give first and last visible positions, so with any other
        // manager no exposures are reported.
        if (layoutManager !is LinearLayoutManager) return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // On an empty list both positions can be RecyclerView.NO_POSITION (-1), and they are
        // passed to the tracker as they are.
        scrollTracker?.reportExposures(binding.rvHotNews, first, last, layoutManager)
    }

    override fun init() {
        val title = getString(R.string.App_TopNewsTitle)
        setToolbarTitle(title)
        // Fires after 1000 ms; if the activity is destroyed first, onDestroy removes the message
        // and the report is never sent.
        handler.sendEmptyMessageDelayed(showTopNewsWhat, 1000)
        // The source comes from the "from" extra that launch sets, and is sent as an empty string
        // when the extra is missing.
        UpEventHelper.reportEventWithValue(
            "Sum_TopHotNews_Show",
            "From",
            intent?.getStringExtra("from") ?: ""
        )
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // With no item animator, submitList and notifyDataSetChanged redraw rows without change
        // animations.
        binding.rvHotNews.itemAnimator = null
        binding.swipeRefresh.apply {
            setColorSchemeColors(
                ContextCompat.getColor(this@HotNewsActivity, R.color.c5)
            )
            // The spinner shows at once, and the newsLiveData observer turns it off after either a
            // filled or an empty result.
            isRefreshing = true
        }
        binding.rvHotNews.addItemDecoration(
            DividerDecoration(
                this,
                NewsUiUtils.dpToPx(1).toInt(),
                ContextCompat.getColor(this, R.color.c3)
            ).apply {
                leftInset = NewsUiUtils.dpToPx(16f).toInt()
                rightInset = NewsUiUtils.dpToPx(16f).toInt()
                // The divider is drawn for a position when the row's checkDrawDivider() returns
                // true, or when there is no adapter or list to read.
                positionFilter = object : DividerDecoration.PositionFilter {
                    override fun accepts(position: Int): Boolean {
                        // 由 item 自身决定是否绘制分割线，取不到时默认绘制
                        return (adapter?.currentList?.get(position) as TopNewsModel?)?.checkDrawDivider() ?: true
                    }
                }
            }
        )

        // Clicks are ignored while NewsUiUtils.isRapidTap() returns true. Of the tracking events,
        // only CLICK_NEW does anything.
        adapter = TopNewsAdapter(
            context = this,
            onClickLister = { _, item, trackingEvent ->
                if (!NewsUiUtils.isRapidTap()) {
                    when (trackingEvent) {
                        TrackingEvent.CLICK_NEW -> {
                            UpEventHelper.reportEventWithValue(
                                "TopNews_Click",
                                "From",
                                "TopList"
                            )
                            (item as? News)?.run {
                                RecommendModuleActionEvent.onEvent(
                                    "TopNewsList",
                                    "top",
                                    "click",
                                    this
                                )

                                NewsDetailNavigator.openTopNews(this@HotNewsActivity, this)
                            }
                        }

                        else -> {
                        }
                    }
                }
            },
            onFailLoadImage = { view, item, trackingEvent ->
                if (trackingEvent == TrackingEvent.LOAD_CACHE_IMAGE && item is News && view is ShapeableImageView)
                    NewsUiUtils.loadFallbackImage(item, view, lifecycleScope)
                if (trackingEvent == TrackingEvent.LOAD_CACHE_IMAGE_SPEC && item is News && view is ShapeableImageView) {
                    NewsUiUtils.loadFallbackImage(item, view, lifecycleScope)
                }
            }
        )
        binding.rvHotNews.adapter = adapter
        // isRefresh = true requests the first page rather than the next one.
        viewModel.loadTopNews(true)
    }

    override fun onDestroy() {
        // Removes the pending delayed show report so it cannot run after destroy.
        handler.removeMessages(showTopNewsWhat)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on resume and then reports the rows that are on screen.
        adapter?.notifyDataSetChanged()
        // 页面可见时主动上报曝光
        trackVisibleItems()
    }

    override fun onViewsReady() {
        EventBusHolder.instance.getBus()?.register(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NetworkChangeEvent ->
            if (hasPendingWork) {
                // The flag is cleared on the first network event even when the network is
                // unavailable, so later events do nothing until it is set again.
                hasPendingWork = false
                if (event.isAvailable) {
                    viewModel.loadTopNews(isRefresh = true)
                }
            }
        }
        EventBusHolder.instance.getBus()?.register(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: BlockMediaEvent ->
            val newList = ArrayList<TopNewsModel>()
            adapter?.currentList?.map {
                when (it) {
                    is TopNewsModel.TopNews -> {
                        if (!BlockUserHelper.isNewsBlocked(it.news))
                            newList.add(it)
                    }

                    is TopNewsModel.SearchTopNews -> {
                        if (!BlockUserHelper.isNewsBlocked(it.news))
                            newList.add(it)
                    }

                    else -> newList.add(it)
                }
            }
            adapter?.submitList(newList)
        }
        EventBusHolder.instance.getBus()?.register(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: BlockUserEvent ->
            val newList = ArrayList<TopNewsModel>()
            adapter?.currentList?.map {
                when (it) {
                    is TopNewsModel.TopNews -> {
                        if (!BlockUserHelper.isNewsBlocked(it.news))
                            newList.add(it)
                    }

                    is TopNewsModel.SearchTopNews -> {
                        if (!BlockUserHelper.isNewsBlocked(it.news))
                            newList.add(it)
                    }

                    else -> newList.add(it)
                }
            }
            adapter?.submitList(newList)
        }
        EventBusHolder.instance.getBus()?.registerLongEvent(
            this,
            RefreshPowerEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshPowerEvent ->
            lifecycleScope.launch {
                scrollTracker?.reset()
                viewModel.loadTopNews(isRefresh = true)
            }
        }

        viewModel.newsLiveData.observe(this) { news ->
            if (!news.isNullOrEmpty()) {
                binding.rvHotNews.visibility = View.VISIBLE
                emptyView?.setVisibility(View.GONE)
                val result = ArrayList<TopNewsModel>()
                // Each news item becomes a SearchTopNews row carrying its index, capped at
                // SEARCH_NEWS_LIMIT. An ad row follows the third item and a bottom row ends the
                // list. For example, 5 news give 7 rows, while 2 news give 3 rows and no ad.
                news.take(SEARCH_NEWS_LIMIT).forEachIndexed { index, newsEntity ->
                    result.add(TopNewsModel.SearchTopNews(newsEntity, index))
                    // 第三条新闻之后插入一条小广告
                    if (index + 1 == 3) {
                        result.add(TopNewsModel.SmallAdItem("Top_First"))
                    }
                }
                result.add(TopNewsModel.BottomItem(null))
                // Exposure tracking runs in the commit callback, after the new list is applied, so
                // visible positions match the new rows.
                adapter?.submitList(result) {
                    trackVisibleItems()
                }
            } else {
                // 列表为空时显示空视图
                emptyView ?: run {
                    emptyView = NoNetworkView(this@HotNewsActivity)
                    emptyView?.attachToParent(binding.root)
                }
                emptyView?.bindRetryAction {
                    viewModel.loadTopNews(isRefresh = true)
                }
                binding.rvHotNews.visibility = View.GONE
                emptyView?.setVisibility(View.VISIBLE)
            }
            // Stops the spinner for both the filled and the empty branch, including
            // pull-to-refresh.
            binding.swipeRefresh.isRefreshing = false
        }

        binding.swipeRefresh.setOnRefreshListener { viewModel.loadTopNews(isRefresh = true) }
        binding.rvHotNews.apply {
            itemAnimator = null
            adapter = this@HotNewsActivity.adapter
            // The tracker is created only once. Its load-more callback asks for the next page only
            // while the view model is not already loading.
            if (scrollTracker == null) {
                scrollTracker = NewsExposureTracker(
                    "HotNews",
                    {
                        if (!viewModel.isLoading) {
                            viewModel.loadTopNews(isRefresh = false)
                        }
                    },
                    null
                ).also { it.reset() }
            }
            scrollTracker?.let { addOnScrollListener(it) }
        }
    }

    companion object {
        /**
         * 列表最多展示的新闻条数
         */
        private const val SEARCH_NEWS_LIMIT = 99

        /**
         * Does nothing when activity is null. from is passed as the "from" extra that init
         * reports.
         */
        fun launch(activity: Activity?, from: String) {
            activity?.startActivity(Intent(activity, HotNewsActivity::class.java).apply {
                putExtra("from", from)
            })
        }
    }

    /**
     * Inflates the layout without attaching it, and leaves the attaching to BaseActivity.
     */
    override fun createBinding(parent: ViewGroup?): ActivityHotNewsBinding =
        ActivityHotNewsBinding.inflate(layoutInflater, parent, false)

}
