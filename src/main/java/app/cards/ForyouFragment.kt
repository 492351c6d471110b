/*
 * Shows the For You news feed: a pull-to-refresh RecyclerView whose rows are built from the
 * activity-scoped NewsViewModel. setupViews creates the adapter, divider and exposure tracker,
 * starts the first load and hands each foryouLiveData emission to NewsDataObserver. showNews and
 * submitNews assemble rows in a fixed order: top header, trends, editor choice, first ad, election
 * banner, then news with follow-up ads. Event-bus observers either patch the adapter's current
 * list (comments, blocks, likes, removed headers) or trigger refreshNews. refreshNews does not
 * reload directly; it queues a token and posts message 1 to refreshHandler.
 */
package app.cards

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.bus.EventBusHolder
import cache.NewsTagCache
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.DelUserContentEvent
import com.zaldatix.android.brivobex.core.eventbus.FollowTagEvent
import com.zaldatix.android.brivobex.core.eventbus.ForyouTopDailyTrendsEmptyEvent
import com.zaldatix.android.brivobex.core.eventbus.ForyouTopNewsEmpty
import com.zaldatix.android.brivobex.core.eventbus.ForyouTopTimeTrendsEmptyEvent
import com.zaldatix.android.brivobex.core.eventbus.ForyouTopTrendsEmptyEvent
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent
import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshEndEvent
import com.zaldatix.android.brivobex.core.eventbus.TaskCompleteEvent
import com.zaldatix.android.brivobex.model.MediaDetailModel
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.election.ElectionActivity
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity
import com.zaldatix.android.brivobex.ui.settings.BrowserModeActivity
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import app.config.AppConfig2
import app.binding.ForYouNewsBinding
import decor.DividerDecoration
import app.city.NewsExposureTracker
import app.city.NewsFeedAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.task.coroutines.allTaskDone
import app.util.DeviceUtils
import app.util.UpEventHelper
import app.util.dp
import app.util.setOnDebouncedClickListener
import app.home.NewsViewModel
import app.ui.task.LocationEmptyView
import app.ui.task.NoNetworkView
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class ForyouFragment : BaseFragment<ForYouNewsBinding>() {
    /**
     * Scoped to the host activity, so this instance is shared with the activity and outlives a
     * recreated fragment view.
     */
    val viewModel by activityViewModels<NewsViewModel>()
    var newsAdapter: NewsFeedAdapter? = null
    /**
     * Created on the first empty result in handleNewsUpdate, then only shown or hidden.
     */
    var emptyView: LocationEmptyView? = null
    /**
     * Created on the first empty result in handleEmptyNews and reused after that.
     */
    var noNetworkView: NoNetworkView? = null
    var exposureTracker: NewsExposureTracker? = null
    private val refreshFlag = AtomicBoolean(false)
    /**
     * True from setupViews until onPause; showNews reads it to decide whether its submit callback
     * scrolls the list.
     */
    var initialized = false
    /**
     * Start of the current visible interval; reportExposure reports from this time to now.
     */
    var resumeTimeMillis = 0L
    /**
     * Restored from saved state and true on a fresh start; onPause reports exposure only while it
     * is set.
     */
    var exposureShowing = false
    /** Set while the feed shows the no-network view; the next network change refreshes it. */
    var needRefresh = false

    companion object {
        @JvmField
        var tabState: Int = 0

        /** How many news the last first-page load brought (ForYouNewsFetch resets it on a refresh). */
        var loadedNewsCount = 0

        /**
         * Overwrites the previous count rather than adding to it.
         */
        fun updateCount(count: Int) {
            loadedNewsCount = count
        }

        /**
         * 首页切换tab状态
         */
        fun setTabState(state: Int) {
            // Only state 0 schedules tracker job 1; any other state cancels that job.
            tabState = state
            if (state == 0) {
                NewsExposureTracker.scheduleDefault(1)
            } else {
                NewsExposureTracker.cancel(1)
            }
        }
    }

    override fun createBinding(): ForYouNewsBinding = ForYouNewsBinding.inflate(layoutInflater)

    override fun setupViews() {
        val context = requireContext()
        // The image-load lambda drops calls whose second or third argument is null, so
        // ListImageLoadHandler only receives non-null values.
        newsAdapter = NewsFeedAdapter(context, NewsClickListener(this), { v, a, t -> if (a != null && t != null) ListImageLoadHandler(this)(v, a, t) }, this, "ForYou")
        binding?.apply {
            // No item animator, so the frequent resubmits of patched lists redraw rows without
            // change animations.
            newsList.itemAnimator = null
            newsList.adapter = newsAdapter
            newsList.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    6.dp.toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c1_1)
                ).apply {
                    positionFilter = DrawDividerPredicate(this@ForyouFragment)
                }
            )
            // The tracker's callback loads with argument 1, the same one the retry button uses;
            // the first load below uses 0.
            val tracker = NewsExposureTracker("foryouNews", { viewModel.loadNewsList(1) }, mainMenu.actionTop)
            exposureTracker = tracker
            // As a scroll listener, the tracker sees every scroll of the list.
            newsList.addOnScrollListener(tracker)
        }
        initialized = true
        viewModel.loadNewsList(0)
        // The spinner shows until the submit callback in showNews clears it.
        binding?.refreshLayout?.isRefreshing = true
        viewModel.foryouLiveData.observe(this) {
            // Each emission, including the result of the load above, goes through
            // NewsDataObserver.
            NewsDataObserver(this)(it)
        }
        binding?.apply {
            // The back-to-top button starts hidden and fully transparent.
            mainMenu.actionTop.visibility = View.INVISIBLE
            mainMenu.actionTop.alpha = 0f
            refreshLayout.isRefreshing = true
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            // A pull gesture takes the same queued path as location and network refreshes.
            refreshLayout.setOnRefreshListener {
                refreshNews()
            }
        }
    }

    override fun setupListeners() {
        binding?.apply {
            mainMenu.actionTop.setOnDebouncedClickListener {
                UpEventHelper.reportEventWithValue("Back_Top_Click", "From", "NewsList")
                newsList.scrollToPosition(0)
                // Resets the tracker's stored offset so it matches the jump to the top.
                exposureTracker?.scrollOffset = 0
                mainMenu.actionTop.visibility = View.INVISIBLE
            }
            mainMenu.actionMap.setOnDebouncedClickListener {
                SafetyMapActivity.start(requireActivity(), "Home")
            }
            mainMenu.actionTask.setOnDebouncedClickListener {
                //任务中心
                val activity = activity ?: return@setOnDebouncedClickListener
                UpEventHelper.reportEventWithValue("PointsIcon_Click", "From", "Home")
                TaskActivity.start(activity, "Home_PointsIcon")
            }
        }
        // Every observer below is tied to this fragment with Lifecycle.State.CREATED and runs on
        // Dispatchers.Main.immediate, so handlers that touch views stay on the main thread.
        EventBusHolder.instance.get()?.observe<NetworkChangeEvent>(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            if (needRefresh) {
                // The flag is cleared before the availability check, so an event reporting no
                // network uses up the flag without reloading.
                needRefresh = false
                if (it.isAvailable) {
                    refreshNews()
                }
            }
        }
        EventBusHolder.instance.get()?.observe<ForyouTopNewsEmpty>(
            this,
            ForyouTopNewsEmpty::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Rebuilds the list in order, replacing each ForyouHeaderItem2 with a new one whose
            // media list lacks TopHeaderItem entries; a null media list stays null.
            val list = mutableListOf<NewsModel>()
            newsAdapter?.currentList?.forEach { model ->
                if (model is NewsModel.ForyouHeaderItem2) {
                    val newList = model.list
                    val newListResult = if (newList != null) {
                        val mutableList = mutableListOf<MediaDetailModel>()
                        newList.forEach {
                            if (it !is MediaDetailModel.TopHeaderItem) {
                                mutableList += it
                            }
                        }
                        mutableList
                    } else {
                        null
                    }
                    list += NewsModel.ForyouHeaderItem2(newListResult)
                } else {
                    list += model
                }
            }
            newsAdapter?.submitList(list)
        }
        EventBusHolder.instance.get()?.observe<ForyouTopDailyTrendsEmptyEvent>(
            this,
            ForyouTopDailyTrendsEmptyEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            val dataList = newsAdapter?.currentList
            // Submits a copy because ListAdapter ignores a submit of the same list instance; a
            // null current list becomes an empty list.
            val list = if (dataList == null) {
                emptyList()
            } else {
                dataList.toMutableList()
            }
            newsAdapter?.submitList(list)
        }
        EventBusHolder.instance.get()?.observe<ForyouTopTimeTrendsEmptyEvent>(
            this,
            ForyouTopTimeTrendsEmptyEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            val dataList = newsAdapter?.currentList
            // Same copy-and-resubmit as the daily-trends handler.
            val list = if (dataList == null) {
                emptyList()
            } else {
                dataList.toMutableList()
            }
            newsAdapter?.submitList(list)
        }
        EventBusHolder.instance.get()?.observe<ForyouTopTrendsEmptyEvent>(
            this,
            ForyouTopTrendsEmptyEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            val dataList = newsAdapter?.currentList
            val list = if (dataList == null) {
                emptyList()
            } else {
                // Keeps every row except ForyouTrendsItem rows.
                val withoutTrends = mutableListOf<NewsModel>()
                dataList.forEach {
                    if (it !is NewsModel.ForyouTrendsItem) {
                        withoutTrends += it
                    }
                }
                withoutTrends
            }
            newsAdapter?.submitList(list)
        }

        EventBusHolder.instance.get()?.observe<LocationEvent>(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // View-model state is reset before the refresh is queued, so the reload starts from
            // that reset state.
            viewModel.resetState()
            refreshNews()
        }
        EventBusHolder.instance.get()?.observe<FollowTagEvent>(
            this,
            FollowTagEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                HotSearchNotifyCoroutine(this@ForyouFragment)()
            }
        }
        EventBusHolder.instance.get()?.observe<LikeShareEvent>(
            this,
            LikeShareEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            viewLifecycleOwner.lifecycleScope.launch {
                ForyouLikeShareUpdater(this@ForyouFragment, it)(this)
            }
        }
        EventBusHolder.instance.get()?.observe<AddCommentEvent>(
            this,
            AddCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // launchWhenCreated holds the update until the view lifecycle is at least CREATED.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                CommentAddedUpdater(this@ForyouFragment, it).update()
            }
        }
        EventBusHolder.instance.get()?.observe<AddReplyEvent>(
            this,
            AddReplyEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                ReplyAddedUpdater(this@ForyouFragment, it).update()
            }
        }
        EventBusHolder.instance.get()?.observe<DelCommentEvent>(
            this,
            DelCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                ForyouDelCommentLambda(this@ForyouFragment, it)()
            }
        }
        EventBusHolder.instance.get()?.observe<NoInterestedEvent>(
            this,
            NoInterestedEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            viewLifecycleOwner.lifecycleScope.launch {
                ForyouNoInterestedLambda(this@ForyouFragment, it)()
            }
        }
        EventBusHolder.instance.get()?.observe<BlockMediaEvent>(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            viewLifecycleOwner.lifecycleScope.launch {
                ForyouBlockMediaLambda(this@ForyouFragment, it)()
            }
        }
        EventBusHolder.instance.get()?.observe<BlockUserEvent>(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            viewLifecycleOwner.lifecycleScope.launch {
                ForyouBlockUserHandler(this@ForyouFragment, it)(this)
            }
        }
        EventBusHolder.instance.get()?.observe<DelUserContentEvent>(
            this,
            DelUserContentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            viewLifecycleOwner.lifecycleScope.launch {
                ForyouDelContentHandler(this@ForyouFragment, it)(this)
            }
        }
        EventBusHolder.instance.get()?.observe<TaskCompleteEvent>(
            this,
            TaskCompleteEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Recomputes the task dot after any task completes.
            updateTaskDot()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle means a fresh start, so exposure counts as showing.
        exposureShowing = savedInstanceState?.getBoolean("exposure_current_show_fragment") ?: true
    }

    override fun onPause() {
        super.onPause()
        if (exposureShowing) {
            reportExposure()
        }
        // After a pause, a showNews call no longer scrolls to the top in its submit callback.
        initialized = false
        newsAdapter?.wasVisible = false
        newsAdapter?.runPendingCallbacks = false
        binding?.mainMenu?.giftAnimation?.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
        newsAdapter?.runPendingCallbacks = true
        // Rebinds every row now that pending callbacks may run again.
        newsAdapter?.notifyDataSetChanged()
        // Rows already on screen get reported here, because no scroll event will report them.
        reportVisibleExposure()
        binding?.apply {
            updateTaskDot()
            mainMenu.giftAnimation.resumeAnimation()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("exposure_current_show_fragment", exposureShowing)
    }

    fun addHeaderAndAds(list: MutableList<NewsModel>, newsList: List<NewsModel>) {
        if (NewsTagCache.hotTags.isNotEmpty()) {
            // toList takes a snapshot, so later cache changes do not alter this row.
            val topTags = NewsTagCache.hotTags.toList()
            list += NewsModel.ForyouTrendsItem(topTags)
        }
        val choice = viewModel.pendingNews
        if (choice != null) {
            list += NewsModel.EditorChoiceNewsItem(choice)
        }
        // The first ad is added even when ads are disabled; that check below governs follow-up ads
        // only.
        list.add(NewsModel.AdItem("Foryou_First"))
        // The banner appears only when elections are enabled and the view model holds no election
        // schedule item.
        if (AppConfig2.isElectionEnabled() && viewModel.electionScheduleItem == null) {
            list += NewsModel.ForyouElectionBannerItem(ElectionActivity.Launcher.Source.Foryou_Banner)
        }
        if (!DeviceUtils.isAdsDisabled()) {
            // A follow-up ad goes after every adPosIndex-th standard news item, never after the first one
            val adPosIndex = if (BrowserModeActivity.loadMode() == 0) 3 else 5
            var index = 0
            newsList.forEach {
                list.add(it)
                if (it.isStandardNewModel()) {
                    // With adPosIndex 3, index 2 gives (2+1)%3 == 0, so "Foryou_followup_1"
                    // follows the third standard item and "Foryou_followup_2" follows the sixth;
                    // non-standard items are added but do not advance index.
                    if (index != 0 && (index + 1) % adPosIndex == 0) {
                        list.add(NewsModel.AdItem("Foryou_followup_${(index + 1) / adPosIndex}"))
                    }
                    index++
                }
            }
        } else {
            // With ads disabled, the news items follow the header rows unchanged.
            list.addAll(newsList)
        }
    }

    fun reportExposure() {
        // Covers the time from the last onResume to now.
        UpEventHelper.reportShowTimes(resumeTimeMillis, System.currentTimeMillis(), "ForYou")
        exposureTracker?.reportShowTimes("ForYou")
    }

    fun reportVisibleExposure() {
        // Returns early if setupViews has not yet created the tracker.
        val tracker = exposureTracker ?: return
        binding?.newsList?.let {
            val lm = it.layoutManager
            // Only a LinearLayoutManager gives the visible range; with any other layout manager
            // nothing is reported.
            if (lm is LinearLayoutManager) {
                val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                tracker.checkForYouVisibility(it, firstVisibleItemPosition, lastVisibleItemPosition, lm)
                tracker.reportExposures(it, firstVisibleItemPosition, lastVisibleItemPosition, lm)
            }
        }
    }

    /**
     * Hides both no-network and empty views before submitting. The list order comes from addTopHeader,
     * then addHeaderAndAds.
     */
    fun submitNews(data: NewsLiveData) {
        noNetworkView?.visibility = View.GONE
        binding?.newsList?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        val dataList = mutableListOf<NewsModel>()
        addTopHeader(dataList)
        addHeaderAndAds(dataList, data.news)
        newsAdapter?.submitList(dataList)
    }

    /**
     * An empty result shows the location empty view, created and attached once on first need and
     * reused afterwards. The network view and the list are hidden.
     */
    fun handleNewsUpdate(data: NewsLiveData) {
        // An empty result shows the location empty view; otherwise it falls through to showNews.
        if (data.news.isEmpty()) {
            noNetworkView?.visibility = View.GONE
            val view = emptyView
            if (view != null) {
                view.visibility = View.VISIBLE
            } else {
                val locationView = LocationEmptyView(requireContext())
                emptyView = locationView
                // A null binding passes a null parent here.
                locationView.attachToParent(binding?.rootView)
                emptyView?.bindLocationAction(OpenLocationAction(this))
            }
            binding?.newsList?.visibility = View.GONE
        } else {
            showNews(data.news)
        }
    }

    fun postRefreshEnd() {
        val event = RefreshEndEvent()
        // Posts on the bus under the event's class name.
        EventBusHolder.instance.get()?.post(false, RefreshEndEvent::class.java.name, event)
    }

    fun handleEmptyNews(data: NewsLiveData) {
        if (data.news.isEmpty()) {
            // The view is created once, but the retry action is bound again on every empty result.
            if (noNetworkView == null) {
                val view = NoNetworkView(requireContext())
                noNetworkView = view
                view.attachToParent(binding?.rootView)
            }
            binding?.newsList?.visibility = View.GONE
            noNetworkView?.bindRetryAction {
                viewModel.loadNewsList(1)
            }
            // A later network change reloads the feed once.
            needRefresh = true
            emptyView?.visibility = View.GONE
            noNetworkView?.visibility = View.VISIBLE
        } else {
            showNews(data.news)
        }
    }

    /**
     * refreshNews adds a 1 for every call, even when several calls share one pending handler
     * message.
     */
    val pendingRefreshes = LinkedList<Int>()

    /**
     * Built on the main looper, so RefreshMessageCallback, which is given this fragment, runs on
     * the main thread.
     */
    val refreshHandler: Handler = Handler(
        Looper.getMainLooper(),
        RefreshMessageCallback(this)
    )

    fun refreshNews() {
        toString()
        // False when the binding is gone or the spinner is already running, so the spinner is
        // switched on only when it is off.
        val needLoading = binding?.refreshLayout?.isRefreshing == false
        if (needLoading) {
            binding?.refreshLayout?.isRefreshing = true
        }
        binding?.mainMenu?.actionTop?.visibility = View.INVISIBLE
        // The actual reload runs on the main-thread handler
        pendingRefreshes.offer(1)
        with(refreshHandler) {
            // Removing first means rapid calls share one pending message. For example, three calls
            // before the handler runs leave three tokens queued but one message.
            removeMessages(1)
            sendEmptyMessage(1)
        }
    }

    fun showNews(newsList: List<NewsModel>) {
        noNetworkView?.visibility = View.GONE
        binding?.newsList?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        val dataList = mutableListOf<NewsModel>()
        addTopHeader(dataList)//显示顶部列表
        addHeaderAndAds(dataList, newsList)
        var result2 = false
        // The value of initialized is taken at call time, before the asynchronous diff finishes.
        if (initialized) {
            result2 = true
        }
        var followUpAdded = false
        var followUpAddedIndex = 0
        // The callback runs after the diff is applied. It always stops the spinner, and scrolls
        // once to followUpAddedIndex, which stays 0, only when initialized was true.
        newsAdapter?.submitList(dataList) {
            binding?.refreshLayout?.isRefreshing = false
            if (result2 && !followUpAdded) {
                followUpAdded = true
                binding?.newsList?.scrollToPosition(followUpAddedIndex)
            }
        }
    }

    fun addTopHeader(list: MutableList<NewsModel>) {
        // Devices with at most 3 GB of memory get the lighter top header
        val bool = run {
            val context = requireContext()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            if (activityManager != null) {
                val memoryInfo = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(memoryInfo)
                // 3*1024*1024 is the Int 3145728, and multiplying by 1024L makes the result the
                // Long 3221225472 bytes, which would overflow Int.
                memoryInfo.totalMem <= 3 * 1024 * 1024 * 1024L
            } else {
                false
            }
        }
        if (bool) {
            // On low-memory devices only the single prepared header goes in, and nothing when it
            // is null.
            val data = viewModel.foryouTopHeader
            if (data != null) {
                list.add(data)
            }
        } else if (viewModel.mediaItems.isNotEmpty()) {
            val trendList = viewModel.mediaItems
            if (trendList.isNotEmpty()) {
                list.add(NewsModel.ForyouHeaderItem2(trendList))
            }
        }
    }

    fun updateTaskDot() {
        binding?.apply {
            // Uses the fragment's lifecycleScope, so the check is cancelled when the fragment is
            // destroyed.
            lifecycleScope.launch {
                val isAllTaskDone = allTaskDone()
                // allTaskDone may finish off the main thread, so the dot is switched on Main.
                withContext(Dispatchers.Main) {
                    if (isAllTaskDone) {
                        //完成所有任务
                        mainMenu.ivDot.visibility = View.GONE
                    } else {
                        //没有完成所有任务
                        mainMenu.ivDot.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun removeItem(removeItem: Any?, dataList: List<NewsModel>) {
        val result = dataList.toMutableList()
        // indexOf matches by equals and only the first match is removed. An item not in the list
        // leaves the adapter untouched.
        val index = dataList.indexOf(removeItem)
        if (index < 0) return
        result.removeAt(index)
        // Submits a new list instance, so ListAdapter diffs it against the current list.
        newsAdapter?.submitList(result)
    }
}
