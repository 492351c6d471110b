package app.topic

import adhelper.AdHelper
import adhelper.FeedSource
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.binding.NewsListBinding3
import app.cards.ObserverWrapper
import app.city.NewsExposureTracker
import app.city.NewsFeedAdapter
import app.home.NewsViewModel
import app.listener.DelayedTaskRunnable
import app.task.coroutines.allTaskDone
import app.ui.task.EmptyView
import app.ui.task.NoNetworkView
import app.util.NewsUiUtils
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent
import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.core.eventbus.TaskCompleteEvent
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.deeplink.DeepLinkData
import com.zaldatix.android.brivobex.network.rsp.TopicName
import com.tencent.mmkv.MMKV
import decor.DividerDecoration
import app.bus.EventBusHolder
import java.util.LinkedList
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows one topic's news feed in a RecyclerView with pull-to-refresh, a floating menu and exposure
 * tracking. The list, adapter and listeners are built in setupViews; setupListeners keeps the list
 * in step with app-wide events; the pause and resume callbacks switch ads on and off and schedule
 * or cancel the delayed topic show report.
 */
class TopicFragment : BaseFragment<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        // Every cast of binding in this class expects a NewsListBinding3, so this is the only
        // binding type the class can work with.
        val viewBinding = NewsListBinding3.inflate(layoutInflater)
        return viewBinding
    }

    /**
     * Cleared in onPause together with the adapter's ad flag.
     */
    var isActive = false

    var adapter: NewsFeedAdapter? = null

    /**
     * Set in showNewsList to the last index in the merged list whose CommonNewsItem has
     * targetNewsId; if no row matches, it keeps its previous value.
     */
    var targetPosition = 0
    /**
     * Zero turns the search in showNewsList off.
     */
    var targetNewsId = 0L
    /**
     * Must be set before setupViews runs, or no topic load is started there.
     */
    var topicName: TopicName? = null

    /**
     * Hidden whenever a new list is shown.
     */
    var noNetworkView: NoNetworkView? = null

    /** Set when the no-network view sends the user to the wireless settings; the next network change reloads. */
    var openedSettings = false
    /**
     * Hidden whenever a new list is shown.
     */
    var emptyView: EmptyView? = null

    /**
     * Created in setupViews only when the binding exists, so each use of it has to cope with null.
     */
    var scrollListener: NewsExposureTracker? = null
    val viewModel = NewsViewModel()
    /**
     * Appended as the last row of every list submitted by showNewsList.
     */
    var bottomItem = NewsModel.BottomItem("")

    /**
     * showBottomItem adds a 1 on each call while it sends at most one pending message, so the
     * queue can hold more entries than there are messages.
     */
    val taskPool = LinkedList<Int>()

    /**
     * Runs on the main thread and hands each message to LoadQueueHandler, which gets this
     * fragment.
     */
    val taskHandler: Handler = Handler(Looper.getMainLooper(), LoadQueueHandler(this))

    /**
     * The same what code is used to send, check and remove the delayed show report, so all three
     * act on the same message.
     */
    val topicMessageWhat: Int = 1
    /**
     * Fires the show event when the delayed message arrives; if topicName is null, the string
     * template sends the text "null" as Topic_ID.
     */
    val exposureHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == topicMessageWhat) {
                UpEventHelper.reportEventWithValue(
                    "Toptic_Show",
                    "Topic_ID",
                    "${topicName?.id}"
                )
            }
        }
    }

    override fun setupViews() {
        // The topic load starts before the adapter and the observer are set up.
        topicName?.let { topicName ->
            viewModel.loadTopicNews(topicName.id)
        }

        // Any exception while reading the stored deeplink JSON or parsing it gives null, so a bad
        // entry only means no specialId.
        val intentData = try {
            var jsonIntent = ""
            try {
                val value = MMKV.defaultMMKV()?.decodeString("deeplink_intent_data")
                if (value != null) {
                    jsonIntent = value
                }
            } catch (e: Exception) {
                e.toString()
            }
            GsonProvider.getGson().fromJson(jsonIntent, DeepLinkData::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        var specialId = "0"
        if (intentData != null) {
            // A missing parameterMap or a missing key both fall back to "0".
            specialId = intentData.parameterMap?.get("specialId") ?: "0"
        }
        // A non-zero specialId is the only thing that makes the stored deeplink entry get acted on
        // in the block at the end of setupView; zero means no deeplink, or one without a
        // specialId that parses as an integer.
        val hasSpecialNews = specialId.toIntOrNull() ?: 0

        // The click and image-failure callbacks are passed on only when both their second and
        // third arguments are non-null; otherwise the event is dropped.
        adapter = NewsFeedAdapter(
            context = requireContext(),
            onClickLister = { v, a, t -> if (a != null && t != null) NewsItemClickHandler(this)(v, a, t) },
            onFailLoadImage = { v, a, t -> if (a != null && t != null) ImageLoadHandler(this)(v, a, t) }
        )
        // If the binding is null, the adapter, decoration, scroll tracker and menu buttons are not
        // attached, and the safe calls below also skip the refresh setup.
        val vb = binding as NewsListBinding3?
        if (vb != null) {
            // 禁用RecyclerView的默认动画
            vb.rvTopicNews.itemAnimator = null
            // Attached before the decoration and scroll listener, on the same RecyclerView they
            // are added to.
            vb.rvTopicNews.adapter = adapter
            vb.rvTopicNews.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    NewsUiUtils.dpToPx(6).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c1_1)
                ).apply {
                    // Which positions get a divider is decided by DividerDecider, which holds this
                    // fragment.
                    positionFilter = DividerDecider(this@TopicFragment)
                })

            // The tracker gets the same refresh action as pull-to-refresh, along with the
            // back-to-top button.
            scrollListener =
                NewsExposureTracker("topicNews", TopicRefreshAction(this), vb.mainMenu.actionTop)

            // Menu buttons use debounced listeners, so quick repeated taps do not run a handler
            // twice.
            NewsUiUtils.setOnDebouncedClickListener(
                vb.mainMenu.actionTop,
                BackToTopClickHandler(vb, this)
            )
            NewsUiUtils.setOnDebouncedClickListener(
                vb.mainMenu.actionMap,
                SafetyMapClickHandler(this)
            )
            NewsUiUtils.setOnDebouncedClickListener(
                vb.mainMenu.actionTask,
                PointsIconClickHandler(this)
            )

            // Added only after the tracker exists, so the scroll listener is never attached as
            // null.
            scrollListener?.let {
                vb.rvTopicNews.addOnScrollListener(it)
            }
        }

        // 显示刷新状态
        vb?.swipeRefresh?.isRefreshing = true

        // 观察话题数据
        viewModel.topicLiveData.observe(
            this,
            ObserverWrapper(
                4,
                TopicDataObserver(this)
            )
        )
        // 下拉刷新监听
        vb?.swipeRefresh?.apply {
            isRefreshing = true
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            setOnRefreshListener {
                // Pull-to-refresh and the scroll tracker each build a TopicRefreshAction for this
                // fragment.
                TopicRefreshAction(this@TopicFragment).invoke()
            }
        }
        // The stored deeplink entry is removed only when it carried a non-zero specialId, so an
        // entry without one stays stored.
        if (hasSpecialNews != 0) {
            try {
                MMKV.defaultMMKV()?.removeValueForKey("deeplink_intent_data")
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    /**
     * Each observer below is tied to this fragment's lifecycle at the CREATED state and runs on
     * Main.immediate.
     */
    override fun setupListeners() {
        // 订阅网络变化事件
        EventBusHolder.getEventBus()
            ?.observeEvent<NetworkChangeEvent>(
                this,
                NetworkChangeEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) {
                // Acts only after the no-network view sent the user to settings. The flag is
                // cleared on the first network event either way, and the bottom item is shown only
                // if the network is available.
                if (openedSettings) {
                    openedSettings = false
                    if (it.isAvailable) {
                        showBottomItem()
                    }
                }
            }

        // 观察点赞变化
        EventBusHolder.getEventBus()
            ?.observeEvent<LikeShareEvent>(
                this,
                LikeShareEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event ->
                adapter?.let { adapter ->
                    val list =
                        adapter.getCurrentList()?.mapIndexed { index, model -> Pair(index, model) }
                    // Each row is paired with its index so the matching row can be redrawn. All
                    // rows with the same newsId are updated, not just the first.
                    list?.forEach { pair ->
                        val index = pair.first
                        val model = pair.second
                        // Only CommonNewsItem rows take like and share updates; other row types
                        // with the same newsId are left alone.
                        if (model is NewsModel.CommonNewsItem && event.news.newsId == model.news.newsId) {
                            model.news.likeCount = event.news.likeCount
                            model.news.shareCount = event.news.shareCount
                            model.news.isLiked = event.news.isLiked
                            model.news.shareUrl = event.news.shareUrl
                            // The new counts are written into the existing model object, and the
                            // row is then redrawn with notifyItemChanged instead of submitting a
                            // new list.
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        // 观察评论变化
        EventBusHolder.getEventBus()
            ?.observeEvent<AddCommentEvent>(
                this,
                AddCommentEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) {
                // Count updates run in a coroutine on lifecycleScope, so they are cancelled when
                // the fragment is destroyed.
                lifecycleScope.launch {
                    AddCommentCountUpdateJob(
                        this@TopicFragment,
                        it
                    )
                }
            }
        // 删除评论观察者
        EventBusHolder.getEventBus()
            ?.observeEvent<DelCommentEvent>(
                this,
                DelCommentEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) {
                lifecycleScope.launch {
                    DelCommentCountUpdateJob(
                        this@TopicFragment,
                        it
                    )
                }
            }
        // Not Interested 事件观察
        EventBusHolder.getEventBus()
            ?.observeEvent<NoInterestedEvent>(
                this,
                NoInterestedEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event ->
                val currentList = mutableListOf<NewsModel>()
                // Builds a filtered copy of the list. Common, election-discuss and post rows with
                // the event's newsId are dropped, and every other row, the bottom item included,
                // is kept.
                adapter?.getCurrentList()?.forEach { model ->
                    val shouldKeep = when (model) {
                        is NewsModel.CommonNewsItem -> event.newsId != model.news.newsId
                        is NewsModel.ElectionDiscussItem -> event.newsId != model.news.newsId
                        is NewsModel.NorPostItem -> event.newsId != model.news.newsId
                        else -> true
                    }
                    if (shouldKeep) {
                        currentList.add(model)
                    }
                }
                // A new list is submitted rather than removing from the current one in place.
                adapter?.submitList(currentList)
            }
        // Mark as Media spam
        EventBusHolder.getEventBus()
            ?.observeEvent<BlockMediaEvent>(
                this,
                BlockMediaEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event ->
                val currentList = mutableListOf<NewsModel>()
                // Only CommonNewsItem rows are filtered by mediaId; other row types stay even if
                // they come from the same media.
                adapter?.getCurrentList()?.forEach { model ->
                    val shouldKeep = when (model) {
                        is NewsModel.CommonNewsItem -> event.mediaId != model.news.mediaId
                        else -> true
                    }
                    if (shouldKeep) {
                        currentList.add(model)
                    }
                }
                adapter?.submitList(currentList)
            }
        // block用户
        EventBusHolder.getEventBus()
            ?.observeEvent<BlockUserEvent>(
                this,
                BlockUserEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event ->
                val currentList = mutableListOf<NewsModel>()
                // Election-discuss rows are matched on the parsed election content's userId and
                // post rows on the user content's userId; other types are kept.
                adapter?.getCurrentList()?.forEach { model ->
                    val shouldKeep = when (model) {
                        is NewsModel.ElectionDiscussItem -> event.userId != model.news.realElectionContent?.userId
                        is NewsModel.NorPostItem -> event.userId != model.news.userContentFromJson?.userId
                        else -> true
                    }
                    if (shouldKeep) {
                        currentList.add(model)
                    }
                }
                adapter?.submitList(currentList)
            }
        // 任务完成后刷新任务红点
        EventBusHolder.getEventBus()
            ?.observeEventWithoutState<TaskCompleteEvent>(
                this,
                TaskCompleteEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) {
                // This observer has no lifecycle state argument, unlike the ones above; each task
                // completion re-checks the red dot.
                taskDotUI()
            }
    }

    /**
     * 加载新数据到列表（使用ListAdapter的异步机制）
     */
    fun showNewsList(list: List<NewsModel>) {
        // 加载完成，隐藏无网络视图
        noNetworkView?.visibility = View.GONE
        (binding as NewsListBinding3?)?.rvTopicNews?.visibility = View.VISIBLE
        // A successful load hides both the no-network and the empty view and shows the list.
        emptyView?.visibility = View.GONE

        // 将新闻与广告插入列表
        val insertedItems = ArrayList<NewsModel>().toMutableList()

        // insertedItems was just created empty, so this index is always 0.
        val index = 0 + insertedItems.size
        // The target search below and the bottom item work on insertedItems, so positions are
        // counted in the merged list with ads included.
        AdHelper.insertAdsByPosition(insertedItems, list, index, FeedSource.TOPIC_FEED)

        // 查找特定新闻的位置
        if (targetNewsId != 0L) {
            // Example: if the target news sits at index 4 of the merged list, targetPosition
            // becomes 4; with duplicates, the later index wins.
            insertedItems.forEachIndexed { index, model ->
                if (model is NewsModel.CommonNewsItem && targetNewsId == model.news.newsId) {
                    targetPosition = index
                }
            }
        }

        // Added after the target search, so the bottom item can never be chosen as the target.
        insertedItems.add(bottomItem)
        (binding as NewsListBinding3?)?.let {
            // The layout animation is set before the list is submitted.
            NewsUiUtils.setLayoutAnimationType(it.rvTopicNews, 0)
        }
        // 使用ListAdapter的异步机制提交列表
        adapter?.submitList(insertedItems, DelayedTaskRunnable(this, 6))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so any callbacks the adapter still holds are flushed as the
        // fragment is destroyed.
        adapter?.runPendingCallbacks()
    }

    override fun onPause() {
        super.onPause()
        isActive = false
        // Ads stay off until onResume sets the flag again.
        adapter?.adEnabled = false
        // A pause less than a second after the report was scheduled drops that report.
        cancelTopicShowReport()
    }

    fun showBottomItem() {
        // 隐藏回到顶部卡片
        val vb = binding as NewsListBinding3?
        val cardView = vb?.mainMenu?.actionTop
        // INVISIBLE keeps the back-to-top card's layout space while hiding it.
        cardView?.visibility = View.INVISIBLE
        // This local holds the scroll tracker, not the NewsViewModel property.
        val viewModel = scrollListener
        // Nothing is queued if the tracker is missing or has already sent its scroll event.
        if (viewModel != null && !viewModel.scrollEventSent) {
            // 添加到待执行队列
            taskPool.offer(1)
            // Removing before sending leaves at most one pending message 1 in the handler.
            taskHandler.removeMessages(1)
            taskHandler.sendEmptyMessage(1)
        }
    }

    fun taskDotUI() {
        // Returns at once when there is no binding, so no coroutine is started.
        val vb = binding as NewsListBinding3? ?: return
        lifecycleScope.launch {
            // The task check runs in lifecycleScope, and the dot is then set on the main
            // dispatcher.
            val taskDone = allTaskDone()
            withContext(Dispatchers.Main) {
                // The dot is hidden only when all tasks are done and shown in every other case.
                if (taskDone) {
                    vb.mainMenu.ivDot.visibility = View.GONE
                } else {
                    vb.mainMenu.ivDot.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        System.currentTimeMillis()
        adapter?.adEnabled = true
        // Rebinds every row so rows bound while ads were off are redrawn with ads on again.
        adapter?.notifyDataSetChanged()
        val vb = binding as NewsListBinding3?
        val delayTime = 500L
        // With the 500 ms post and the 1000 ms message delay, the show event fires about 1.5 s
        // after resume if no pause comes in between.
        vb?.rvTopicNews?.postDelayed({
            scheduleTopicShowReport()
        }, delayTime)
        // 刷新任务红点
        vb?.let {
            taskDotUI()
            // The gift animation plays on each resume where the binding exists.
            it.mainMenu.giftAnimation.playAnimation()
        }
    }

    fun scheduleTopicShowReport() {
        // 延迟上报话题展示事件
        if (!exposureHandler.hasMessages(topicMessageWhat)) {
            exposureHandler.sendEmptyMessageDelayed(topicMessageWhat, 1000L)
        }
        // Exposure reporting needs the tracker, the binding and a LinearLayoutManager; if any is
        // missing, only the show report is scheduled.
        val y = scrollListener ?: return
        val vb = binding as NewsListBinding3? ?: return
        val recyclerView: RecyclerView = vb.rvTopicNews
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // On an empty list both positions are RecyclerView.NO_POSITION (-1), and they are passed
        // on unchanged.
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        y.reportExposures(recyclerView, first, last, layoutManager)
    }

    fun cancelTopicShowReport() {
        // Removes only the pending topic show message; exposures already reported stay reported.
        if (exposureHandler.hasMessages(topicMessageWhat)) {
            exposureHandler.removeMessages(topicMessageWhat)
        }
    }

    companion object {
    }
}
