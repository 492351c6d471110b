/*
 * Shows the headlines news feed: the shared NewsViewModel loads a page, its LiveData is observed,
 * and showNewsList merges the items with ads through AdHelper before handing them to
 * NewsFeedAdapter. Pull-to-refresh and some network changes go through requestRefresh, which posts
 * a coalesced message that ListRefreshHandler handles. Event-bus subscriptions rewrite or filter
 * the adapter's current list when likes, comments, blocks or "not interested" actions happen
 * elsewhere. onResume and onPause work as a pair: onResume enables ads, records the start time and
 * schedules exposure reporting, and onPause reports stay time, disables ads and cancels pending
 * show reports.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.subscribe
import adhelper.AdHelper
import adhelper.FeedSource
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.ForYouNewsBinding
import app.city.NewsExposureTracker
import app.city.NewsFeedAdapter
import app.bus.EventBusHolder
import app.home.NewsViewModel
import app.task.coroutines.allTaskDone
import app.ui.task.LocationEmptyView
import app.ui.task.NoNetworkView
import app.util.NewsUiUtils
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent
import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshEndEvent
import com.zaldatix.android.brivobex.core.eventbus.TaskCompleteEvent
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import decor.DividerDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedList

class HeadlinesFragment : BaseFragment<ForYouNewsBinding>() {

    companion object {

        /**
         * Posts a RefreshEndEvent on the shared bus, with its class name as the tag. The fragment
         * argument is not read.
         */
        fun postRefreshEnd(fragment: HeadlinesFragment) {
            EventBusHolder.instance.get()?.post(
                false,
                RefreshEndEvent::class.java.name,
                RefreshEndEvent()
            )
        }
    }

    override fun createBinding(): ForYouNewsBinding {
        return ForYouNewsBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the host activity, so sibling fragments in the same activity get the same
     * NewsViewModel instance.
     */
    val homeViewModel by activityViewModels<NewsViewModel>()
    
    lateinit var adapter: NewsFeedAdapter

    /**
     * Passed to loadHeadLinesNews when the views are first set up.
     */
    var currentPage = 1
    
    /**
     * Each requestRefresh call appends a 1, while the handler message is collapsed to one. The
     * queue can therefore hold more entries than there are pending messages.
     */
    val pendingRefreshQueue = LinkedList<Int>()
    
    var exposureTracker: NewsExposureTracker? = null
    
    var noNetworkView: NoNetworkView? = null
    
    var emptyView: LocationEmptyView? = null

    var isActive = false

    /**
     * Stops loadPopupRecommend(true) from running twice within one resumed period. It is cleared
     * in onPause, so each non-cold-start resume triggers it once.
     */
    var isRefreshRequested = false

    /** Set when the no-network view sent the user to the settings screen; the next network change refreshes. */
    var pendingNetworkRefresh = false

    /** The name the empty-view click handler sets it under. */
    var needCloseDialog: Boolean
        get() = pendingNetworkRefresh
        set(value) {
            pendingNetworkRefresh = value
        }

    /**
     * The what code for showHandler. mainHandler uses the literal 1 on a separate handler, so the
     * two queues don't interfere.
     */
    val refreshMessage = 1
    
    /**
     * Messages posted to this main-looper handler are passed to the ListRefreshHandler callback,
     * which receives this fragment.
     */
    val mainHandler = Handler(Looper.getMainLooper(), ListRefreshHandler(this))

    /**
     * Set on every resume; reportStayTime measures from this value to the current time.
     */
    var resumeTimeMillis = 0L
    /**
     * onPause reports stay time only while this is true.
     */
    var hasPendingReport = false

    /**
     * Sends "LatestNews_Show" only if the refresh message survives its one-second delay. onPause
     * removes the message, so the event is counted only when the fragment stays resumed that long.
     */
    val showHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == refreshMessage) {
                UpEventHelper.reportSimpleEvent("LatestNews_Show")
            }
        }
    }

    override fun setupViews() {
        // The click and image-load callbacks are skipped when either of the last two arguments is
        // null. Otherwise a new handler object is built for each call.
        adapter = NewsFeedAdapter(
            requireContext(),
            { v, a, t -> if (a != null && t != null) LatestNewsClickHandler(this)(v, a, t) },
            { v, a, t -> if (a != null && t != null) FragmentImageLoadHandler(this)(v, a, t) },
            this,
            "Home_headline"
        )

        binding?.run {

            newsList.run {

                // Setting this to null turns off change animations, so list replacements from
                // submitList redraw without item animations.
                itemAnimator = null
                // The qualifier is required because, inside newsList.run, a bare adapter would
                // refer to the RecyclerView's own property.
                adapter = this@HeadlinesFragment.adapter

                addItemDecoration(
                    DividerDecoration(
                        requireContext(),
                        NewsUiUtils.dpToPx(6).toInt(),
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.c1_1
                        )
                    ).apply {
                        // DividerVisibilityPredicate receives this fragment and decides which
                        // positions draw the 6 dp divider.
                        positionFilter = DividerVisibilityPredicate(this@HeadlinesFragment)
                    }
                )

                // The tracker listens to scrolling and is given the back-to-top button and a
                // reload action.
                val tracker = NewsExposureTracker(
                    "headLinesNews",
                    ReloadFeedAction(this@HeadlinesFragment),
                    mainMenu.actionTopCard
                )

                exposureTracker = tracker

                addOnScrollListener(tracker)
            }
        }

        // Loading starts before the observer is attached. LiveData delivers the latest value on
        // subscribe, so a result that arrives first is not lost.
        homeViewModel.loadHeadLinesNews(currentPage)

        binding?.refreshLayout?.isRefreshing = true
        
        // Observes with the fragment, not the view lifecycle, as owner.
        homeViewModel.headLinesLiveData.observe(this) {
            NewsListObserver(this)(it)
        }

        binding?.run {

            mainMenu.run {

                // The button starts hidden and fully transparent.
                actionTopCard.visibility = View.INVISIBLE
                actionTopCard.alpha = 0f
            }

            refreshLayout.run {

                isRefreshing = true

                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))

                setOnRefreshListener {

                    requestRefresh()
                }
            }
        }
    }

    /**
     * Switches from the no-network or empty state to the list, then replaces the adapter contents.
     */
    fun showNewsList(list: List<NewsModel>) {
        noNetworkView?.visibility = View.GONE
        binding?.newsList?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE

        // Start from an empty list; the news items and ads are merged into it
        val finalList = ArrayList<NewsModel>().toMutableList()

        // The start index is finalList.size, which is 0 because finalList is empty. AdHelper
        // decides what goes into finalList from the news list and the HEAD_LINE ad positions.
        AdHelper.insertAdsByPosition(finalList, list, finalList.size, FeedSource.HEAD_LINE)

        // The callback runs after the diff is committed, so the spinner stops and RefreshEndEvent
        // is sent only once the new list is in place.
        adapter.submitList(finalList) {
            binding?.refreshLayout?.isRefreshing = false
            postRefreshEnd(this)
        }
    }

    /**
     * Reports the span from resumeTimeMillis to now under "Headline", then lets the tracker report
     * its own show times.
     */
    fun reportStayTime() {
        UpEventHelper.reportShowTimes(
            resumeTimeMillis,
            System.currentTimeMillis(),
            "Headline"
        )
        
        exposureTracker?.reportShowTimes("Headline")
    }
    
    fun reportExposure() {
        // The hasMessages check keeps repeated calls from restarting the one-second timer. Only
        // the first call in a window schedules the show event.
        if (!showHandler.hasMessages(refreshMessage)) {
            showHandler.sendEmptyMessageDelayed(refreshMessage, 1000)
        }
        exposureTracker?.let { tracker ->
            binding?.newsList?.let { newsList ->
                (newsList.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    
                    tracker.reportExposures(newsList, firstVisible, lastVisible, layoutManager)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Stay time is reported before the flags are reset, while resumeTimeMillis still holds
        // this session's start.
        if (hasPendingReport) {
            reportStayTime()
        }

        isRefreshRequested = false
        isActive = false

        // Ads are turned off while paused and back on in onResume.
        adapter.adEnabled = false
        if (showHandler.hasMessages(refreshMessage)) {
            showHandler.removeMessages(refreshMessage)
        }
    }

    override fun onResume() {
        super.onResume()

        resumeTimeMillis = System.currentTimeMillis()

        adapter.adEnabled = true
        // Rebinds every row so items that depend on adEnabled pick up the new value.
        adapter.notifyDataSetChanged()

        if (!MainActivity.isColdStart && !isRefreshRequested) {

            isRefreshRequested = true
            
            homeViewModel.loadPopupRecommend(true)
        }

        binding?.newsList?.run {

            // The 500 ms delay gives the list time to lay out before the visible positions are
            // read. With showHandler's one second, "LatestNews_Show" fires about 1.5 s after
            // resume.
            postDelayed({

                reportExposure()

            }, 500)
        }

        // Skipped when the view binding is gone.
        binding?.let {
            updateTaskDot()

            it.mainMenu.giftAnimation.playAnimation()
        }
    }

    override fun setupListeners() {

        EventBusHolder.instance.run {

            get()?.subscribe<TaskCompleteEvent>(
                this@HeadlinesFragment,
                TaskCompleteEvent::class.java.name,
                thread = Dispatchers.Main.immediate
            ) {

                updateTaskDot()
            }

            get()?.subscribeWithState<NetworkChangeEvent>(
                this@HeadlinesFragment,
                NetworkChangeEvent::class.java.name,
                thread = Dispatchers.Main.immediate,
                requiredState = Lifecycle.State.CREATED
            ) {

                // A single network change consumes the flag, whatever its state. If the first
                // event reports no network, the flag is still cleared and a later recovery does
                // not refresh.
                if (pendingNetworkRefresh) {

                    pendingNetworkRefresh = false

                    if (it.isAvailable) {
                        requestRefresh()
                    }
                }
            }
        }

        binding?.run {

            mainMenu.run {

                actionTopCard.setOnDebouncedClickListener {

                    UpEventHelper.reportEventWithValue("Back_Top_Click", "From", "NewsList")

                    newsList.scrollToPosition(0)
                    // Resets the tracker's scroll offset to match the jump to the top, so its own
                    // scroll state agrees with the list position.
                    exposureTracker?.scrollOffset = 0

                    binding?.mainMenu?.actionTopCard?.visibility = View.INVISIBLE
                }

                actionMapCard.setOnDebouncedClickListener {

                    SafetyMapActivity.start(requireActivity(), "Home")
                }

                actionTaskLayout.setOnDebouncedClickListener {

                    activity?.let {
                        UpEventHelper.reportEventWithValue("PointsIcon_Click", "From", "Home")
                        TaskActivity.start(it, "Home_PointsIcon")
                    }
                }

            }
        }

        EventBusHolder.instance.run {

            get()?.subscribeWithState<LikeShareEvent>(
                this@HeadlinesFragment,
                LikeShareEvent::class.java.name,
                requiredState = Lifecycle.State.CREATED,
                thread = Dispatchers.Main.immediate
            ) { event ->

                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {

                    // Runs in the view's lifecycle scope. When no view exists,
                    // viewLifecycleOwnerLiveData holds null and the event is dropped.
                    LikeShareUpdater2(this@HeadlinesFragment, event).update()
                }
            }

            get()?.subscribeWithState<AddCommentEvent>(
                this@HeadlinesFragment,
                AddCommentEvent::class.java.name,
                requiredState = Lifecycle.State.CREATED,
                thread = Dispatchers.Main.immediate
            ) { event ->

                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {

                    HeadlinesAddCommentLambda(this@HeadlinesFragment, event)()
                }
            }

            get()?.subscribeWithState<DelCommentEvent>(
                this@HeadlinesFragment,
                DelCommentEvent::class.java.name,
                requiredState = Lifecycle.State.CREATED,
                thread = Dispatchers.Main.immediate
            ) { event ->

                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {

                    HeadlinesDelCommentLambda(this@HeadlinesFragment, event)()
                }
            }

            get()?.subscribeWithState<NoInterestedEvent>(
                this@HeadlinesFragment,
                NoInterestedEvent::class.java.name,
                requiredState = Lifecycle.State.CREATED,
                thread = Dispatchers.Main.immediate
            ) { event ->

                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {

                    HeadlinesNoInterestedLambda(this@HeadlinesFragment, event)()
                }
            }

            get()?.subscribeWithState<BlockMediaEvent>(
                owner = this@HeadlinesFragment,
                tag = BlockMediaEvent::class.java.name,
                requiredState = Lifecycle.State.CREATED,
                thread = Dispatchers.Main.immediate
            ) { event ->

                adapter.submitList(
                    adapter.currentList.mapNotNull {

                        // Drops common news items from the blocked media by returning null to
                        // mapNotNull. All other item types are kept unchanged.
                        when (val model = it) {

                            is NewsModel.CommonNewsItem -> {

                                // The branch value is compared by equality, so the first case
                                // matches when the item's mediaId equals event.mediaId.
                                when (event.mediaId) {

                                    model.news.mediaId -> {

                                        null
                                    }

                                    else -> {

                                        model
                                    }
                                }
                            }

                            else -> {
                                model
                            }
                        }
                    }
                )
            }

            get()?.subscribeWithState<BlockUserEvent>(
                owner = this@HeadlinesFragment,
                tag = BlockUserEvent::class.java.name,
                requiredState = Lifecycle.State.CREATED,
                thread = Dispatchers.Main.immediate
            ) { event ->

                adapter.submitList(
                    adapter.currentList.mapNotNull {

                        // Removes election discussions and user posts written by the blocked user.
                        // If the nested content is null, its userId is null and the item stays
                        // unless event.userId is also null.
                        when (val model = it) {

                            is NewsModel.ElectionDiscussItem -> {

                                when {

                                    event.userId == model.news.realElectionContent?.userId -> {

                                        null
                                    }

                                    else -> {
                                        model
                                    }
                                }
                            }

                            is NewsModel.NorPostItem -> {

                                when {

                                    event.userId == model.news.userContentFromJson?.userId -> {

                                        null
                                    }

                                    else -> {
                                        model
                                    }

                                }
                            }

                            else -> {
                                model
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Hides the back-to-top button, queues a refresh token, and posts what 1 to mainHandler.
     */
    fun requestRefresh() {
        binding?.mainMenu?.actionTopCard?.visibility = View.INVISIBLE

        pendingRefreshQueue.offer(1)

        // Removing any pending message first means several quick calls leave one message for
        // ListRefreshHandler, while each still adds a queue entry.
        mainHandler.removeMessages(1)
        mainHandler.sendEmptyMessage(1)
    }

    /**
     * Hides the task dot when allTaskDone reports every task finished and shows it otherwise.
     */
    fun updateTaskDot(){

        binding?.run {

            // Launched in the fragment's scope, not the view's. The binding captured by run is the
            // one the dot is written to.
            lifecycleScope.launch {

                val isTaskDone = allTaskDone()
                
                // The visibility change is made on the main thread, whatever dispatcher
                // allTaskDone finished on.
                withContext(Dispatchers.Main) {
                    if (isTaskDone) {
                        mainMenu.dotImage.visibility = View.GONE
                    } else {
                        mainMenu.dotImage.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
