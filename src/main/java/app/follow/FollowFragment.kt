/*
 * Shows the followed-news feed in a pull-to-refresh list, with an empty-state stub and a menu row
 * holding back-to-top, map and task buttons. setupViews builds the adapter and scroll tracker,
 * then requests a page through followViewModel.loadRecommendList(pageNumber). It observes
 * loadMoreLiveData to choose between the empty view, the network-error path and showList, which
 * rebuilds the adapter list with ads, an optional media item and a footer. Event-bus subscriptions
 * pass like, comment, reply, block and not-interested events to helper action classes, while
 * follow and network events call scheduleRefresh, which posts to refreshHandler. onResume and
 * onPause switch ads on and off and report show time.
 */
package app.follow

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import adhelper.AdHelper
import adhelper.FeedSource
import app.base.BaseFragment
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.FollowEvent2
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent
import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.core.eventbus.TaskCompleteEvent
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity
import com.zaldatix.android.brivobex.ui.settings.discovery.DiscoveryMediaActivity
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import app.binding.EmptyContentBinding
import app.binding.ViewStubRefreshBinding
import decor.DividerDecoration
import app.news.detail.NewsDetailNavigator
import app.bus.EventBusHolder
import app.city.NewsExposureTracker
import app.city.NewsFeedAdapter
import helper.ResultHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.task.coroutines.allTaskDone
import app.util.UpEventHelper
import app.util.dpToPx
import app.util.setOnDebouncedClickListener
import viewmodel.ErrorType
import app.home.NewsViewModel
import app.ui.task.NoNetworkView
import java.util.LinkedList
import java.util.Objects
import kotlin.jvm.functions.Function1

/**
 * Assumes setupViews runs before any lifecycle callback that touches adapter, because adapter is
 * lateinit and onResume, onPause and onDestroy use it directly.
 */
class FollowFragment : BaseFragment<ViewStubRefreshBinding>() {

    /**
     * Stays null until the emptyContent stub inflates and its listener binds it, so a null here
     * means the empty view has never been shown.
     */
    private var emptyBinding: EmptyContentBinding? = null

    //viewModel
    val followViewModel by activityViewModels<NewsViewModel>()

    //adapter
    lateinit var adapter: NewsFeedAdapter

    //no network
    private var noNetworkView: NoNetworkView? = null


    /**
     * Scroll tracker for the list; its scrollOffset is reset to 0 whenever the list is jumped to
     * the top, so the offset matches the real position.
     */
    private var loadMoreListener: NewsExposureTracker? = null
    /**
     * Next page to request; it starts at 1, advances after each success, and after a failure
     * advances only when already past page 1.
     */
    var pageNumber = 1 //分页

    /**
     * Always added as the last row by submitNewsList.
     */
    var footerItem: NewsModel.ExpandItem = NewsModel.ExpandItem("follow_footer")
    /**
     * When non-null, submitNewsList puts it at index 0, ahead of all feed rows.
     */
    private var followMediaItem: NewsModel.FollowMediaItem? = null

    /**
     * scheduleRefresh adds one refreshWhat entry to this queue for every call.
     */
    val pendingRefreshes = LinkedList<Int>()

    private var isResumed = false

    /**
     * Start time of the current visible period; set in onResume and passed to the show-time report
     * in onPause.
     */
    private var resumeTime: Long = 0
    /**
     * Gates the show-time reports and the top-news cancellation in onPause.
     */
    private var shouldReport = true
    /**
     * Main-thread handler whose messages FollowHandlerCallback handles; scheduleRefresh keeps at
     * most one refreshWhat message queued on it.
     */
    val refreshHandler: Handler = Handler(Looper.getMainLooper(), FollowHandlerCallback(this, 0))

    /**
     * Message code shared by both handlers and used as the token queued in pendingRefreshes.
     */
    private val refreshWhat = 1

    /**
     * onResume posts refreshWhat here with a 1000 ms delay and onPause removes it, so the report
     * fires only after the fragment has stayed resumed for one second.
     */
    private val topNewsHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                refreshWhat -> {
                    // Reports only when the empty view has been inflated.
                    emptyBinding?.let {
                        UpEventHelper.reportEventWithValue("TopNews_Show", "From", "Following_Topnews")
                    }
                }
            }
        }
    }

    /**
     * Registered in onCreate with an empty result callback; it is lateinit, so it cannot be read
     * before onCreate.
     */
    lateinit var resultLauncher: ActivityResultLauncher<NewsDetailNavigator.IntentParams>

    /**
     * Used through a safe call, so while it is null the network-error path shows no error.
     */
    private var helper: ResultHelper? = null

    companion object {
        const val ZERO = 0
    }

    /**
     * Inflates the layout with no parent and binds it, so the view is not attached until the
     * fragment returns it.
     */
    override fun createBinding(): ViewStubRefreshBinding {
        return ViewStubRefreshBinding.bind(layoutInflater.inflate(R.layout.fragment_follow_news, null, false))
    }

    override fun setupViews() {
        val mContext = requireContext()
        adapter = NewsFeedAdapter(mContext, FollowItemClickHandler(this)
                , FollowImageLoader(this), from = "Me_follow")
        binding?.run {
            // With no item animator, rows change in place without animation when the adapter gets
            // a new list.
            list.itemAnimator = null
            list.adapter = adapter

            //分割线
            val divider = DividerDecoration(mContext, dpToPx(6).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c1_1)).apply {
                positionFilter = FollowDividerProvider(this@FollowFragment)
            }
            list.addItemDecoration(divider)

            loadMoreListener = NewsExposureTracker("followNews", FollowReloadAction(this@FollowFragment), mainMenu.actionTop).also {
                list.addOnScrollListener(it)
            }

        }

        //加载推荐流
        followViewModel.loadRecommendList(pageNumber)
        binding?.run {
            swipeRefresh.isRefreshing = true
        }

        // Example: page 1 comes back Success but empty, so the spinner stops, the empty stub
        // inflates and the observer returns before pageNumber changes, so it stays 1.
        followViewModel.loadMoreLiveData.observe(this) {
            binding?.swipeRefresh?.isRefreshing = false
            if (it.errorType != ErrorType.Network && it.newsList.isEmpty()) {
                if (pageNumber <= 1 && emptyBinding == null) {
                    // A ViewStub inflates only once, so the emptyBinding null check keeps this
                    // from running a second time.
                    binding?.emptyContent?.inflate()
                }
                return@observe
            }
            // The stub is inflated even when there are results, so emptyBinding exists and can be
            // hidden or reused by later followState updates.
            if (emptyBinding == null) {
                binding?.emptyContent?.inflate()
            }

            // On a network error the list stays visible and the error is handed to helper. Any
            // failure advances only past page 1, so a failed
            // first load retries page 1.
            if (it.errorType != ErrorType.Success) {
                if (it.errorType == ErrorType.Network) {
                    noNetworkView?.visibility = View.GONE
                    binding?.let { w ->
                        w.list.visibility = View.VISIBLE
                        emptyBinding?.let { w2 ->
                            w2.root.visibility = View.GONE
                        }
                        helper?.showNetWorkError(it.newsList)
                    }
                    if (pageNumber > 1) {
                        pageNumber++
                    }
                    return@observe
                }
                if (pageNumber > 1) {
                    pageNumber++
                }
            } else {

                // Success moves the page forward, for example from 1 to 2, so the next
                // loadRecommendList call asks for page 2.
                pageNumber++
            }
            showList(it.newsList)
        }
        binding?.run {
            mainMenu.actionTop.run {
                // The back-to-top button starts hidden and fully transparent.
                visibility = View.INVISIBLE
                alpha = 0f
            }
            swipeRefresh.apply {
                isRefreshing = true
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
                // Passes the current pageNumber, so after a successful first load a
                // pull-to-refresh asks for page 2, not page 1.
                setOnRefreshListener { followViewModel.loadRecommendList(pageNumber) }
            }
            mainMenu.actionTop.setOnDebouncedClickListener {
                UpEventHelper.reportEventWithValue("Back_Top_Click", "From", "NewsList")
                // The scroll and the offset reset happen together so the tracker does not keep a
                // stale offset.
                list.scrollToPosition(0)
                loadMoreListener?.scrollOffset = 0
                binding?.let { w ->
                    w.mainMenu.actionTop.visibility = View.INVISIBLE
                }
            }

            mainMenu.actionMap.setOnDebouncedClickListener {
                SafetyMapActivity.launcher.start(requireActivity(), "Home")
            }
            mainMenu.actionTask.setOnDebouncedClickListener {
                activity?.let {
                    UpEventHelper.reportEventWithValue("PointsIcon_Click", "From", "Home")
                    TaskActivity.start(it, "Home_PointsIcon")
                }
            }
            // Binds emptyBinding as soon as the stub inflates and wires its recommend-follow
            // button to open the discovery screen.
            emptyContent.setOnInflateListener { _, inflated ->
                emptyBinding = EmptyContentBinding.bind(inflated)
                emptyBinding?.llRecommendFollow?.setOnDebouncedClickListener { DiscoveryOpenListener(this@FollowFragment).invoke(it) }
            }
            // Does nothing until the empty view exists; after that it hides the empty view, queues
            // a refresh and jumps the list back to the top.
            followViewModel.followState.observe(this@FollowFragment) {
                emptyBinding?.let { empty ->
                    empty.root.visibility = View.GONE
                    scheduleRefresh()
                    binding?.let { w ->
                        w.list.scrollToPosition(0)
                    }
                    loadMoreListener?.scrollOffset = 0
                }
            }
        }

        // Each handler launches in the view's lifecycleScope, so list updates started by an event
        // are cancelled when the view is destroyed.
        EventBusHolder.instance.getBus()?.register<LikeShareEvent>(this, LikeShareEvent::class.java.name,
                Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            viewLifecycleOwner.lifecycleScope.launch {
                LikeShareUpdateLambda(this@FollowFragment, it)()
            }
        }
        EventBusHolder.instance.getBus()?.register<AddCommentEvent>(this, AddCommentEvent::class.java.name,
                Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            viewLifecycleOwner.lifecycleScope.launch {
                AddCommentUpdateLambda(this@FollowFragment, it)()
            }
        }
        EventBusHolder.instance.getBus()?.register<AddReplyEvent>(this, AddReplyEvent::class.java.name,
                Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                AddReplyUpdateLambda(this@FollowFragment, it)()
            }
        }
        EventBusHolder.instance.getBus()?.register<DelCommentEvent>(this, DelCommentEvent::class.java.name,
                Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            viewLifecycleOwner.lifecycleScope.launch {
                FollowDelCommentAction(this@FollowFragment, it)()
            }
        }
        EventBusHolder.instance.getBus()?.register<NoInterestedEvent>(this, NoInterestedEvent::class.java.name,
                Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                FollowNoInterestedAction(this@FollowFragment, event)()
            }
        }
        EventBusHolder.instance.getBus()?.register<BlockMediaEvent>(this, BlockMediaEvent::class.java.name,
                Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                FollowBlockMediaAction(this@FollowFragment, event)()
            }
        }

        // Registered without a lifecycle state, so a completed task updates the task dot straight
        // away.
        EventBusHolder.instance.getBus()?.observeEventWithoutState<TaskCompleteEvent>(this, TaskCompleteEvent::class.java.name,
                Dispatchers.Main.immediate, false) {
            refreshTaskDot()
        }
    }

    override fun setupListeners() {
        // One-shot: the first network event clears the flag even when the network is down. For
        // example, with the flag true an "unavailable" event clears it and a later "available"
        // event does not refresh.
        EventBusHolder.instance.getBus()?.register<NetworkChangeEvent>(this, NetworkChangeEvent::class.java.name,
                Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            if (reloadOnNetwork) {
                reloadOnNetwork = false
                if (it.isAvailable) {
                    scheduleRefresh()
                }
            }
        }
        // Each follow change queues a list refresh.
        EventBusHolder.instance.getBus()?.observeEventWithoutState<FollowEvent2>(this, FollowEvent2::class.java.name,
                Dispatchers.Main.immediate, false) {
            Objects.toString(this@FollowFragment)
            Objects.toString(it)
            scheduleRefresh()
        }
    }

    /**
     * Builds a new list each time, in this order: the optional media item, then the feed rows with
     * ads inserted from position 0, then the footer.
     */
    private fun submitNewsList(newsFeeds: List<NewsModel>) {

        val adList = ArrayList<NewsModel>().toMutableList()
        adList.run {
            AdHelper.insertAdsByPosition(this, newsFeeds, size, FeedSource.FOLLOW)
            followMediaItem?.let {
                add(0, it)
            }
            add(footerItem)
        }
        adapter.submitList(adList)
    }

    /**
     * Hides the no-network and empty views before submitting, so only the list is shown.
     */
    private fun showList(newsFeeds: List<NewsModel>) {
        noNetworkView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        emptyBinding?.root?.visibility = View.GONE
        submitNewsList(newsFeeds)

    }

    /**
     * Earlier pending messages are removed before sending, so three quick calls leave three queue
     * entries but only one refreshWhat message.
     */
    fun scheduleRefresh() {
        binding?.run {
            mainMenu.actionTop.visibility = View.INVISIBLE
        }
        pendingRefreshes.offer(refreshWhat)
        refreshHandler.removeMessages(refreshWhat)
        refreshHandler.sendEmptyMessage(refreshWhat)
    }

    /**
     * Captures the current binding, checks task state in the fragment's lifecycleScope, then
     * switches to Main to show the dot only while some task is unfinished.
     */
    private fun refreshTaskDot() {
        binding?.let { b ->
            lifecycleScope.launch {
                val isFinished = allTaskDone()
                withContext(Dispatchers.Main) {
                    if (isFinished) {
                        b.mainMenu.ivDot.visibility = View.GONE
                    } else {
                        b.mainMenu.ivDot.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * registerForActivityResult has to be called before the fragment is created, which is why it
     * sits in onCreate and not in setupViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UpEventHelper.reportSimpleEvent("Me_Following_Show")
        resultLauncher = registerForActivityResult(NewsDetailNavigator.NewsDetailContract()) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs whatever callbacks the adapter still has queued before the fragment goes away.
        adapter.runPendingCallbacks()
    }

    override fun onPause() {
        super.onPause()
        if (shouldReport) {
            UpEventHelper.reportShowTimes(resumeTime, System.currentTimeMillis(), "Following")
            loadMoreListener?.reportShowTimes("Following")
            if (topNewsHandler.hasMessages(refreshWhat)) {
                topNewsHandler.removeMessages(refreshWhat)
            }
        }
        isResumed = false
        // Ads stay off while paused; onResume turns them back on.
        adapter.adEnabled = false
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        adapter.adEnabled = true
        // Rebinds every row so they pick up the re-enabled ads.
        adapter.notifyDataSetChanged()
        // Posts only when no message is already pending, so repeated resumes do not stack reports.
        if (!topNewsHandler.hasMessages(refreshWhat)) {
            topNewsHandler.sendEmptyMessageDelayed(refreshWhat, 1000)
        }
        // The task dot and gift animation are refreshed only when a binding exists.
        binding?.let {
            refreshTaskDot()
            it.mainMenu.giftAnimation.playAnimation()
        }

    }

    /**
     * Wraps the discovery launch as a function so it can be passed as the empty view's click
     * action; it uses the fragment's current activity.
     */
    private class DiscoveryOpenListener(private val fragment: FollowFragment) : Function1<View, Unit> {
        override fun invoke(p1: View) {
            DiscoveryMediaActivity.start(fragment.activity)
        }

    }

    /**
     * Sets the empty view's content height to the given number; this has no effect until the empty
     * view is inflated.
     */
    private class ListHeightUpdater(private val fragment: FollowFragment) : Function1<Any, Unit> {
        override fun invoke(value: Any) {
            val height = (value as Number).toInt()
            fragment.emptyBinding?.run {
                content.layoutParams?.apply {
                    this.height = height
                }
            }
        }

    }

    /** The feed adapter, under the name the item actions use. */
    val followAdapter: NewsFeedAdapter
        get() = adapter

    /** When true, the next network change that finds the network available refreshes the list. */
    var reloadOnNetwork = false

    /** Whether the list's pull-to-refresh spinner is showing; FollowHandlerCallback waits on it. */
    var isRefreshing: Boolean
        get() = binding?.swipeRefresh?.isRefreshing == true
        set(value) {
            // Writing false here also stops the spinner that setupViews turned on.
            binding?.swipeRefresh?.isRefreshing = value
        }

    /** Set when the user was sent to the wireless settings from the footer. */
    var wirelessSettingsOpened = false
}
