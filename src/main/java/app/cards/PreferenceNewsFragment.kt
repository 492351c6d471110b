/*
 * Shows a swipe-refreshable news feed for one preference category. setupViews subscribes to
 * event-bus events that filter or update the adapter's current list, builds the adapter with click
 * routing, and wires scroll exposure tracking. It also observes newsLoader's live data, whose
 * deliveries choose between the no-network view, the empty view and the list. setupListeners wires
 * pull-to-refresh and more bus events; requestRefresh queues a key and posts message 1 to
 * mainHandler, which PageLoadCallback handles. onResume loads page 0 once, stamps the resume time
 * and schedules a delayed topic-show log, which onPause cancels.
 */
package app.cards

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.selnetix.TrackingEvent
import adhelper.AdHelper
import app.base.BaseFragment
import app.binding.FragmentPreferenceNewsBinding
import decor.DividerDecoration
import app.news.detail.NewsDetailNavigator
import app.news.adapter.NetworkSettingsClickListener
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import app.bus.EventBusHolder
import app.city.NewsExposureTracker
import app.city.NewsFeedAdapter
import app.task.coroutines.allTaskDone
import app.util.UpEventHelper as Analytics
import app.util.NewsUiUtils
import app.util.dpToPx
import app.util.setOnDebouncedClickListener
import app.home.NewsViewModel
import app.ui.task.EmptyView
import app.ui.task.NoNetworkView
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent
import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshEndEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshUserEvent
import com.zaldatix.android.brivobex.core.eventbus.TaskCompleteEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity
import com.zaldatix.android.brivobex.ui.post.SubjectNewsActivity
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreferenceNewsFragment :
    BaseFragment<FragmentPreferenceNewsBinding>() {

    companion object Companion {
        /** A fragment for the news of one preference category. */
        fun newInstance(category: NewsCategory) = PreferenceNewsFragment().apply { this.category = category }
    }
    /**
     * Cleared after every live-data delivery and again in onPause.
     */
    var loading = false

    /**
     * Created in setupViews once the binding exists and added as the list's scroll listener. Until
     * then, reportVisibleItems and reportStayDuration skip its reports.
     */
    private var exposureTracker: NewsExposureTracker? = null

    /**
     * Stamped in onResume; it is the start of the interval that reportStayDuration logs.
     */
    var lastResumeTime = 0L
    /**
     * onPause reports the stay duration only while this is true.
     */
    var statsPending = false

    /**
     * Set by newInstance. While null, loads are skipped and log labels fall back to default names.
     */
    var category: NewsCategory? = null


    /**
     * Created in setupViews. Its currentList is what every bus handler filters and resubmits, so
     * events that arrive before it exists change nothing.
     */
    var adapter: NewsFeedAdapter? = null

    /**
     * Created and attached to the binding root on the first empty no-network delivery; after that
     * only its visibility is toggled.
     */
    var noNetworkView: NoNetworkView? = null

    /**
     * Created and attached on the first empty delivery while online; later empty deliveries only
     * make it visible again.
     */
    private var emptyView: EmptyView? = null

    /**
     * Constructed directly rather than through a ViewModel provider, so it lives exactly as long
     * as this fragment instance. loadCategoryNews is called with 0 on first resume and with 1 on
     * load-more.
     */
    val newsLoader = NewsViewModel()

    /**
     * Copied from each live-data delivery and passed into LoadParamBean when a news detail is
     * opened.
     */
    var loadKey = 1


    /**
     * requestRefresh appends 1 on every call. The queue can therefore hold several entries while
     * mainHandler holds at most one pending message.
     */
    val pendingQueue = LinkedList<Int>()

    /**
     * PageLoadCallback receives this fragment. Message 1 is removed before each send, so rapid
     * requests collapse into a single pending message.
     */
    val mainHandler = Handler(Looper.getMainLooper(), PageLoadCallback(this))
    private val topicMessageWhat = 1
    /**
     * Fires the NewsClassification_Show log one second after reportVisibleItems schedules it.
     * cancelTopicMessage removes it in onPause, so the log only happens if the page stays resumed
     * for that second.
     */
    private val topicHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == topicMessageWhat) {
                // With no category, the template renders the id as the text "null".
                Analytics.logEvent("NewsClassification_Show", "Topic_ID", "${category?.id}")
            }
        }
    }

    override fun createBinding(): FragmentPreferenceNewsBinding =
        FragmentPreferenceNewsBinding.inflate(layoutInflater)

    /**
     * Subscribes to bus events first, then builds the adapter, configures the list and observes
     * the loader. The handlers reach the adapter through safe calls, which tolerates events
     * delivered before it exists.
     */
    override fun setupViews() {
        // The like/share, comment, reply and delete subscriptions each launch on the view
        // lifecycle scope, so a pending update is cancelled when the view is destroyed. Each
        // updater receives this fragment.
        EventBusHolder.getEventBus()?.takeEvent(
            this,
            LikeShareEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LikeShareEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                postLikeShare(event)
            }
        }
        EventBusHolder.getEventBus()?.takeEvent(
            this,
            AddCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: AddCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                postAddComment(event)
            }
        }
        EventBusHolder.getEventBus()?.takeEvent(
            this,
            AddReplyEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: AddReplyEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                postAddReply(event)
            }
        }
        EventBusHolder.getEventBus()?.takeEvent(
            this,
            DelCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: DelCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                postDelComment(event)
            }
        }


        EventBusHolder.getEventBus()?.takeEvent(
            this,
            NoInterestedEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NoInterestedEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                postNoInterested(event)
            }
        }

        // Rebuilds the list and drops only CommonNewsItem rows from the blocked media; rows of
        // every other type are kept. mapIndexed is used for its side effect only.
        EventBusHolder.getEventBus()?.takeEvent(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: BlockMediaEvent ->
            val list = ArrayList<NewsModel>()
            adapter?.currentList?.mapIndexed { _, model ->
                if (model is NewsModel.CommonNewsItem) {
                    if (event.mediaId != model.news.mediaId) {
                        list.add(model)
                    } else {
                        Unit
                    }
                } else {
                    list.add(model)
                }
            }
            adapter?.submitList(list)
        }

        // Drops ElectionDiscussItem and NorPostItem rows whose author userId equals the blocked
        // user and keeps all other rows.
        EventBusHolder.getEventBus()?.takeEvent(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: BlockUserEvent ->
            val list = ArrayList<NewsModel>()
            adapter?.currentList?.mapIndexed { _, model ->
                when (model) {
                    is NewsModel.ElectionDiscussItem -> {
                        if (event.userId == model.news.realElectionContent?.userId) {
                            Unit
                        } else {
                            list.add(model)
                        }
                    }
                    is NewsModel.NorPostItem -> {
                        if (event.userId == model.news.userContentFromJson?.userId) {
                            Unit
                        } else {
                            list.add(model)
                        }
                    }
                    else -> list.add(model)
                }
            }
            adapter?.submitList(list)
        }

        // The first lambda routes row clicks by event type. The second lambda handles image
        // fallback requests from rows.
        adapter = NewsFeedAdapter(
            requireContext(),
            { _, data, type ->
                if (NewsUiUtils.isFastClick()) return@NewsFeedAdapter
                // Branches are keyed by TrackingEvent ordinals
                when (type?.ordinal) {
                    1, 41 -> {
                        val news = data as News
                        // The row is marked read before the activity and category checks, so it
                        // counts as read even when navigation is skipped.
                        news.isRead = 1
                        if (activity == null) return@NewsFeedAdapter
                        // Shadows the property with a non-null local, so the builder below can
                        // read category.id directly.
                        val category = category ?: return@NewsFeedAdapter
                        RecommendModuleActionEvent.onEvent(
                            "Category_tab",
                            "feed",
                            "click",
                            news
                        )
                        Analytics.logEvent(
                            "NewsClassification_Click",
                            "Topic_ID",
                            "${category.id}"
                        )
                        NewsDetailNavigator.launch(
                            requireActivity(),
                            NewsDetailNavigator.IntentParams().apply {
                                newsAutoId = news.id
                                newsId = news.newsId
                                preferenceId = category.id
                                paramBean = LoadParamBean("", loadKey, 0L)
                                upEventFrom = news.getEventType("")
                                // For example, a news item for which isHistoryNews() is true opens
                                // with "historyToday"; every other item opens with "foryou".
                                forceType = if (news.isHistoryNews()) "historyToday" else "foryou"
                                recommendSource = 4
                            }
                        )

                    }

                    // Opens the comment list only when the clicked data is a News item.
                    23 -> {
                        if (data is News) {
                            CommentListActivity.start(
                                requireActivity(),
                                data.objType,
                                data.newsId,
                            )
                        }
                    }

                    51 -> {
                        // Any data that is not a SubjectResp ends the click handler without
                        // navigating.
                        val item = data as? SubjectResp ?: return@NewsFeedAdapter
                        SubjectNewsActivity.start(requireActivity(), item.subjectId, item.subjectName);
                    }

                    else -> {}
                }
                Unit
            },
            { view, any, type ->
                if (type == TrackingEvent.LOAD_CACHE_IMAGE && any is News && view is ShapeableImageView) {
                    NewsUiUtils.loadFallbackImage(any, view, lifecycleScope)
                }
            },
            fragment = this, from = "Home_${category?.name ?: "Preference"}"
        )

        binding?.apply {
            // Without an animator, diff results from submitList are applied with no item
            // animations.
            list.itemAnimator = null
            list.adapter = this@PreferenceNewsFragment.adapter
            list.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    dpToPx(6).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c1_1)
                ).apply {
                    // Each row decides through checkDrawDivider whether it gets a divider. Rows
                    // are drawn with a divider whenever the adapter is null.
                    positionFilter = object : DividerDecoration.PositionFilter {
                        override fun accepts(position: Int): Boolean {
                            return this@PreferenceNewsFragment.adapter?.let { innerAdapter ->
                                innerAdapter.currentList[position].checkDrawDivider()
                            } ?: true
                        }
                    }
                }
            )

            val newsTag = "preferenceNews"
            // Requests page 1 of the category unless NewsUiUtils reports that load-more is
            // blocked.
            val onLoadMore = {
                if (!NewsUiUtils.isLoadMoreBlocked()) {
                    category?.let {
                        newsLoader.loadCategoryNews(it, 1)
                    }
                }
            }
            // The tracker receives the list tag, the load-more callback and the back-to-top
            // button.
            exposureTracker = NewsExposureTracker(
                newsTag,
                onLoadMore,
                mainMenu.actionTop
            )

            // The non-null assertion holds because the tracker was assigned just above.
            list.addOnScrollListener(exposureTracker!!)
            mainMenu.actionTop.setOnDebouncedClickListener {
                Analytics.logEvent("Back_Top_Click", "From", "NewsList")
                // Resets the tracker's scroll offset along with the jump to the top, so its offset
                // matches the list position, then hides the button.
                list.scrollToPosition(0)
                exposureTracker?.scrollOffset = 0
                binding?.mainMenu?.actionTop?.visibility = View.INVISIBLE
            }
            mainMenu.actionMap.setOnDebouncedClickListener {
                SafetyMapActivity.start(requireActivity(), "Home")
            }
        }

        // Shows the spinner until the first delivery clears it at the end of the observer.
        binding?.swipeRefresh?.isRefreshing = true
        // Observed with the fragment as owner. Each delivery is handled in this order: noNetwork
        // flag, then whether the adapter is empty, then whether the delivery carries news.
        newsLoader.newsLiveData.observe(
            this,
            Observer<NewsLiveData?> {
                category?.name
                if (it != null) {
                    // Taken before any branch, so even error deliveries update the key used by
                    // detail navigation.
                    loadKey = it.loadKey
                    adapter?.apply {
                        if (it.noNetWork) {
                            when {
                                currentList.isEmpty() -> {
                                    if (it.news.isEmpty()) {
                                        // The list is hidden only when this view is first created;
                                        // later empty offline deliveries just toggle visibility.
                                        if (noNetworkView == null) {
                                            noNetworkView = NoNetworkView(requireContext())
                                            noNetworkView!!.attachToParent(binding?.root)
                                            binding?.list?.visibility = View.GONE
                                        }
                                        // Rebound on every such delivery with a listener that
                                        // holds this fragment.
                                        noNetworkView?.bindRetryAction(NetworkSettingsClickListener(this@PreferenceNewsFragment))
                                        emptyView?.visibility = View.GONE
                                        noNetworkView?.visibility = View.VISIBLE
                                    } else {
                                        showNews(it.news)
                                    }
                                    // Posted after a first-page result whether it showed news or
                                    // the no-network view.
                                    postRefreshEndEvent()
                                }

                                else -> {
                                    noNetworkView?.visibility = View.GONE
                                    binding?.list?.visibility = View.VISIBLE
                                    emptyView?.visibility = View.GONE
                                    if (it.news.isEmpty()) {
                                        val size = adapter?.currentList?.size ?: 0
                                        if (size > 1) {
                                            adapter?.notifyItemChanged(size - 1, "")
                                        }
                                    }
                                }
                            }
                        } else {
                            when {
                                currentList.isEmpty() -> {
                                    // First delivery while online with nothing to show: the empty
                                    // view replaces the list.
                                    if (it.news.isEmpty()) {
                                        noNetworkView?.visibility = View.GONE
                                        if (emptyView != null) {
                                            emptyView?.visibility = View.VISIBLE
                                        } else {
                                            emptyView = EmptyView(requireContext())
                                            emptyView!!.attachTo(binding?.root)
                                        }
                                        binding?.list?.visibility = View.GONE
                                    } else {
                                        showNews(it.news)
                                    }
                                    postRefreshEndEvent();
                                }

                                else -> {
                                    // Online with rows showing and no new news: the same last-row
                                    // rebind happens as in the offline case.
                                    if (it.news.isEmpty()) {
                                        val size = adapter?.currentList?.size ?: 0
                                        if (size > 1) {
                                            adapter?.notifyItemChanged(size - 1, "")
                                        }
                                    } else {
                                        noNetworkView?.visibility = View.GONE
                                        binding?.list?.visibility = View.VISIBLE
                                        emptyView?.visibility = View.GONE
                                        // The list is built from this delivery's news only, so the
                                        // adapter shows exactly what the delivery carries plus any
                                        // inserted ads.
                                        val list: MutableList<NewsModel> = ArrayList()
                                        // list.size is 0 here, so ad insertion starts at index 0.
                                        dispatchNewsList(list, it.news, list.size)
                                        adapter?.submitList(list) {
                                            postRefreshEndEvent();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs after every delivery, including null ones, so the spinner always stops once
                // data arrives.
                binding?.apply {
                    if (swipeRefresh.isRefreshing) {
                        swipeRefresh.isRefreshing = false
                    }
                }
                loading = false
            })
    }

    override fun setupListeners() {
        binding?.apply {
            swipeRefresh.setOnRefreshListener {
                refresh()
            }
            // The back-to-top button starts hidden and fully transparent.
            mainMenu.actionTop.visibility = View.INVISIBLE
            mainMenu.actionTop.alpha = 0f
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            swipeRefresh.isRefreshing = true
            mainMenu.actionTask.setOnDebouncedClickListener {
                openTask()
            }
        }

        // Acts only when needRefresh is set. The flag is cleared on the first change even if the
        // network is still down, so a later available event does not refresh.
        EventBusHolder.getEventBus()?.takeEvent(
            this@PreferenceNewsFragment,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { state: NetworkChangeEvent ->
            if (needRefresh) {
                needRefresh = false
                if (state.isAvailable) {
                    requestRefresh()
                }
            }
        }


        // Unlike the other subscriptions, this one passes no lifecycle state.
        EventBusHolder.getEventBus()?.takeEventWithoutState(
            this@PreferenceNewsFragment,
            TaskCompleteEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { _: TaskCompleteEvent ->
            updateTaskDot()
        }

        // A user refresh restarts the feed through the same queued path as pull-to-refresh.
        EventBusHolder.getEventBus()?.takeEvent(
            this@PreferenceNewsFragment,
            RefreshUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        )
        { _: RefreshUserEvent ->
            requestRefresh()
        }

    }

    private fun postRefreshEndEvent() {
        val event = RefreshEndEvent()
        EventBusHolder.getEventBus()?.postEvent(
            false,
            RefreshEndEvent::class.java.name,
            event
        )
    }

    /**
     * Delegates to AdHelper with placement names derived from the category. "Sports" gives
     * "Sports_First" and "Sports_followup_", and a null category gives "null_First".
     */
    fun dispatchNewsList(
        data: MutableList<NewsModel>,
        news: List<NewsModel>,
        i: Int,
    ) {
        AdHelper.insertAds(
            data,
            news,
            i,
            "${category?.name}_First",
            "${category?.name}_followup_"
        )
    }

    /**
     * Logs the time from lastResumeTime to now, then the tracker's show counts. Both use the
     * category name, or "PreferenceFragment" when there is no category.
     */
    fun reportStayDuration() {
        Analytics.logPageDuration(
            lastResumeTime,
            System.currentTimeMillis(),
            category?.name ?: "PreferenceFragment"
        )
        exposureTracker?.let {
            it.reportShowTimes(category?.name ?: "PreferenceFragment")
        }
    }

    /**
     * Returns false when the binding is gone.
     */
    fun isRefreshing(): Boolean {
        return binding?.swipeRefresh?.let {
            NewsUiUtils.isRefreshIndicatorVisible(it)
        } ?: false
    }


    /**
     * Shows the list, hides both status views, rebuilds the list with ads from index 0 and posts
     * RefreshEndEvent once the diff is committed.
     */
    fun showNews(news: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        noNetworkView?.visibility = View.GONE
        val list: MutableList<NewsModel> = ArrayList()
        dispatchNewsList(list, news, list.size)
        adapter?.submitList(list) {
            postRefreshEndEvent();
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, letting the adapter run its queued callbacks.
        adapter?.runPendingCallbacks()
    }

    override fun onPause() {
        super.onPause()
        // Reports duration before loading and the adapter flag are reset, then cancels the pending
        // topic log.
        if (statsPending) {
            reportStayDuration()
        }
        loading = false
        adapter?.isLoggedIn = false
        cancelTopicMessage()
    }

    /**
     * The initial page-0 load happens once per fragment instance; later resumes rely on refresh
     * paths instead.
     */
    private var firstResume = true
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            category?.let {
                newsLoader.loadCategoryNews(it, 0)
            }
        }
        lastResumeTime = System.currentTimeMillis()
        adapter?.apply {
            isLoggedIn = true
            // Rebinds every row after isLoggedIn flips to true, since onPause set it false.
            notifyDataSetChanged()
        }
        // Schedules the delayed topic log and reports the rows currently on screen.
        reportVisibleItems()
        binding?.apply {
            updateTaskDot()
            mainMenu.giftAnimation.playAnimation()
        }
    }


    fun cancelTopicMessage() {
        if (topicHandler.hasMessages(topicMessageWhat)) {
            topicHandler.removeMessages(topicMessageWhat)
        }
    }

    fun reportVisibleItems() {
        if (!topicHandler.hasMessages(topicMessageWhat)) {
            // A message that is already pending is kept rather than restarted, so repeated resumes
            // within a second do not push the log later.
            topicHandler.sendEmptyMessageDelayed(topicMessageWhat, 1000)
        }
        exposureTracker?.let { tracker ->
            binding?.apply {
                val manager = list.layoutManager
                if (manager is LinearLayoutManager) {
                    // Both positions are RecyclerView.NO_POSITION (-1) when nothing is laid out;
                    // the tracker receives them as they are.
                    val startPosition = manager.findFirstVisibleItemPosition()
                    val endPosition = manager.findLastVisibleItemPosition()
                    tracker.reportExposures(list, startPosition, endPosition, manager)
                }
            }

        }
    }

    fun requestRefresh() {
        // Hides back-to-top, adds to pendingQueue and replaces any pending message 1 with a fresh
        // one.
        binding?.mainMenu?.actionTop?.visibility = View.INVISIBLE
        pendingQueue.offer(1)
        mainHandler.removeMessages(1)
        mainHandler.sendEmptyMessage(1)
    }

    fun updateTaskDot() {
        binding?.apply {
            // allTaskDone runs in the fragment's lifecycleScope, and the dot is switched on Main.
            // The dot is hidden when all tasks are done and shown otherwise.
            lifecycleScope.launch {
                val isAllTaskDone = allTaskDone()
                withContext(Dispatchers.Main) {
                    val taskDot = mainMenu.ivDot
                    when {
                        isAllTaskDone -> taskDot.visibility = View.GONE
                        else -> taskDot.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /** Set when the no-network view sent the user to the settings screen; the next network change refreshes. */
    var needRefresh = false

    /**
     * The like/share, comment, reply and delete updaters each receive this fragment and the event,
     * and update() is called straight away.
     */
    private fun postLikeShare(event: LikeShareEvent) = LikeShareUpdater(this, event).update()

    private fun postAddComment(event: AddCommentEvent) = AddCommentUpdater(this, event).update()

    private fun postAddReply(event: AddReplyEvent) = AddReplyCommentUpdater(this, event).update()

    private fun postDelComment(event: DelCommentEvent) = DelCommentUpdater(this, event).update()

    /** Drops the news marked not interested from the list. */
    private fun postNoInterested(event: NoInterestedEvent) {
        // Removes CommonNewsItem, NorPostItem and ElectionDiscussItem rows whose newsId matches
        // the event, and keeps rows of any other type.
        val list = ArrayList<NewsModel>()
        adapter?.currentList?.forEach { model ->
            when (model) {
                is NewsModel.CommonNewsItem -> if (event.newsId != model.news.newsId) list.add(model)
                is NewsModel.NorPostItem -> if (event.newsId != model.news.newsId) list.add(model)
                is NewsModel.ElectionDiscussItem -> if (event.newsId != model.news.newsId) list.add(model)
                else -> list.add(model)
            }
        }
        adapter?.submitList(list)
    }

    /** Pull-to-refresh: reloads the category from its first page. */
    fun refresh() = requestRefresh()

    private fun openTask() {
        // Does nothing when the fragment is detached; otherwise it logs the click and opens the
        // task screen.
        activity?.let {
            Analytics.reportEventWithValue("PointsIcon_Click", "From", "Home")
            TaskActivity.start(it, "Home_PointsIcon")
        }
    }

}
