/*
 * Provides the shared behavior of the vertical video pager screens. It binds a VideoPagerAdapter
 * to a ViewPager2 and reacts to each page change by preloading more items, saving watch state and
 * reporting view time. It also keeps the list in step with like, comment, block and not-interested
 * events from the event bus. setupViews and setupListeners drive setupViewPager and
 * registerEvents, while subclasses supply loadCache, loadNews and reportOpen. currentPosition,
 * currentNews and lastPageChangeTime are shared by the page callback, pause and resume handling
 * and the event handlers, so each of them reads the values the others last wrote.
 */
package app.homevideo

import com.zaldatix.android.brivobex.core.eventbus.subscribe
import app.base.BaseFragment
import app.base.DismissListener
import app.binding.FragmentHomeVideoBinding
import app.city.VideoPagerAdapter
import app.repository.offline.NewsRepository
import app.util.UpEventHelper as Analytics
import app.util.NewsUiUtils
import adhelper.AdEventListener
import adhelper.AdHelper
import adhelper.VideoDetailsAdListener
import ads.AdManager
import ads.listener.AdShowListener
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.core.eventbus.AudioPlayEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.core.eventbus.TTSPlayEvent
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.CoreFunctionUseEvent
import app.bus.EventBusHolder
import ui.video.VideoFavorDetailFragment
import ui.video.VideoSelneTixDetailFragment as VideoMediaDetailFragment
import ui.video.VideoPushNoticeDetailFragment
import ui.video.VideoReadDetailFragment
import ui.video.VideoSearchDetailFragment
import ui.video.VideoSingleDetailFragment
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 视频页抽象基类。
 */
abstract class BaseVideoFragment : BaseFragment<FragmentHomeVideoBinding>() {

    companion object {
        /**
         * Set to 1 after InterstitialDismissHandler shows an ad. Because it lives in the
         * companion, every video screen instance shares the value, and nothing in this class
         * resets it.
         */
        var interstitialShown = 0
    }

    val newsDb: NewsDb = NewsDb.getDatabase(NewsApplication.get())
    val videoRepository = NewsRepository(db = newsDb)
    /**
     * Starts empty and is filled through setNewsList or setItems; the page callback, event
     * handlers and dismiss handlers all act on this one instance.
     */
    var adapter = VideoPagerAdapter(mutableListOf())

    /**
     * Only read in setupViewPager, where a non-zero value sets hasSavedTime.
     */
    protected var savedTime: Long = 0L
    var hasSavedTime = false

    protected var sourceTag: String = ""

    /**
     * The news on the selected page. selectPage replaces it, and onPause and onResume pause or
     * resume playback only when it is non-null.
     */
    var currentNews: News? = null
    /**
     * Start of the current viewing span in milliseconds. For example, a page selected at 10,000
     * and paused at 13,500 gives viewTime 3,500, which pauseVideo reports as 3 seconds after
     * integer division.
     */
    protected var lastPageChangeTime: Long = System.currentTimeMillis()
    /**
     * The last selected page. onPageSelected compares it with the new position before overwriting
     * it, to tell forward swipes and real page changes apart.
     */
    protected var currentPosition: Int = 0
    var fromPage: String = "Other"

    var needsReload = true
    protected var enableLoadMore = true
    protected var initialLoad = true
    /**
     * For example, with 20 items a forward swipe to position 15 leaves 5 remaining, so loadNews
     * runs; a swipe to position 14 leaves 6, so it does not.
     */
    protected var preloadThreshold = 5
    var pendingPosition = -1
    /**
     * False until the first onResume. selectPage saves a watch record only when it is true, and
     * onResume uses it to tell the first resume from later ones.
     */
    private var hasResumed = false

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * False when there is no binding, so no refresh starts before the view exists.
     */
    fun canRefresh(): Boolean {
        return binding?.contentRefresh?.let { refresh ->
            !NewsUiUtils.isRefreshIndicatorVisible(refresh)
        } ?: false
    }

    fun isListEmpty(): Boolean = adapter.items.isEmpty()

    final override fun createBinding(): FragmentHomeVideoBinding {
        return FragmentHomeVideoBinding.inflate(layoutInflater, null)
    }

    /**
     * Inflates a fresh binding into the given container and replaces binding with it. When
     * container is null, no view is returned and binding keeps its previous value.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (container != null) {
            val inflated = FragmentHomeVideoBinding.inflate(layoutInflater, container)
            binding = inflated
            return inflated.root
        }
        return null
    }

    /** 绑定 ViewPager2 适配器并监听翻页 */
    open fun setupViewPager() {
        binding?.let { b ->
            hasSavedTime = savedTime != 0L
            val viewPager = b.viewPager
            viewPager.adapter = adapter
            viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
            // The order in this callback matters: preload, report the time for the page being
            // left, update currentPosition, then select the new page.
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    adapter.selectedPosition = position
                    // 接近列表末尾时预加载下一页
                    if (position > currentPosition) {
                        val remaining = adapter.itemCount - position
                        if (remaining <= preloadThreshold) {
                            loadNews()
                        }
                    }
                    // Runs before currentPosition is updated, so reportWatchTime reads the item
                    // that was just left rather than the new one.
                    if (currentPosition != position) {
                        reportWatchTime()
                    }
                    currentPosition = position
                    selectPage(position)
                }
            }
            viewPager.registerOnPageChangeCallback(callback)
            // Kept so that onDestroy can unregister the same callback instance.
            pageChangeCallback = callback
        }
    }

    /** 配置下拉刷新并注册 EventBus 订阅，监听播放/点赞/评论/屏蔽等事件 */
    open fun registerEvents() {
        // The indicator is turned on at once, and a pull calls loadNews again.
        binding?.contentRefresh?.run {
            isRefreshing = true
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            setOnRefreshListener { loadNews() }
        }
        // Makes handlers that touch the adapter and views run on the main thread, with no repost
        // when the event is already there.
        val dispatcher = Dispatchers.Main.immediate
        // TTS/音频播放事件 -> pauseVideo停止播放
        EventBusHolder.get()?.subscribe<TTSPlayEvent>(this, Lifecycle.State.CREATED, dispatchers = dispatcher) {
            // Only a starting TTS playback pauses the video; an event with isPlay false does
            // nothing, and playback is not resumed here.
            if (it.isPlay) pauseVideo()
        }
        EventBusHolder.get()?.subscribe<AudioPlayEvent>(this, Lifecycle.State.CREATED, dispatchers = dispatcher) {
            if (it.isPlay) pauseVideo()
        }
        // 点赞/评论/屏蔽事件 -> 更新列表数据
        EventBusHolder.get()?.subscribe<LikeShareEvent>(this, Lifecycle.State.CREATED, dispatchers = dispatcher) { event ->
            adapter.items.indexOfFirst {
                (it as? VideoItem)?.news?.newsId == event.news.newsId
            }.takeIf { it >= 0 }?.let { pos ->
                val item = adapter.items[pos] as? VideoItem
                // Copies the counts and flags into the existing item instead of replacing it. The
                // notify uses actionMenuPayload, which calls for a partial bind rather than a full
                // rebind.
                item?.news?.let { news ->
                    news.likeCount = event.news.likeCount
                    news.shareCount = event.news.shareCount
                    news.isLiked = event.news.isLiked
                    news.isRead = event.news.isRead
                    adapter.notifyItemChanged(pos, adapter.actionMenuPayload)
                }
            }
        }
        // Passes true for a new comment and for a new reply (below); a deletion passes false.
        EventBusHolder.get()?.subscribe<AddCommentEvent>(this, Lifecycle.State.CREATED, dispatchers = dispatcher) { event ->
            adapter.updateCommentCount(event.commentInfo.newId, true)
        }
        EventBusHolder.get()?.subscribe<AddReplyEvent>(this, Lifecycle.State.CREATED, dispatchers = dispatcher) { event ->
            adapter.updateCommentCount(event.replyInfo.newId, true)
        }
        EventBusHolder.get()?.subscribe<DelCommentEvent>(this, Lifecycle.State.CREATED, dispatchers = dispatcher) { event ->
            adapter.updateCommentCount(event.newsId, false)
        }
        // Sets the exact count sent from the comment list screen instead of adding or subtracting
        // one. An id that is not in the list is ignored.
        EventBusHolder.get()?.subscribe<CommentListActivityUpdateCommentCountEvent>(this, Lifecycle.State.CREATED, dispatchers = dispatcher) { event ->
            adapter.items.indexOfFirst { (it as? VideoItem)?.news?.newsId == event.newsId }
                .takeIf { it >= 0 }?.let { pos ->
                    (adapter.items[pos] as? VideoItem)?.news?.let {
                        it.commentCount = event.commentCount
                        adapter.notifyItemChanged(pos, adapter.actionMenuPayload)
                    }
                }
        }
        // Keeps only VideoItems whose newsId differs, so items of any other type are dropped as
        // well. For example, items [A,B,C] with currentPosition 1 and B removed give [A,C], and C
        // moves into position 1.
        EventBusHolder.get()?.subscribe<NoInterestedEvent>(this, Lifecycle.State.CREATED, dispatchers = dispatcher) { event ->
            val filtered = adapter.items.mapIndexedNotNull { i, item ->
                if (item is VideoItem && event.newsId != item.news.newsId) item else null
            }
            // Any exception is only printed, and setItems below still runs.
            runCatching {
                // When the filtered list still reaches currentPosition, the video that moves into
                // that slot becomes lastNewsId, and its watch record is saved on IO with the
                // current time.
                if (filtered.size > currentPosition) {
                    adapter.lastNewsId = filtered[currentPosition].news.newsId
                    val news = filtered[currentPosition].news
                    lifecycleScope.launch(Dispatchers.IO) {
                        videoRepository.loadWatchState(news.newsId)
                        videoRepository.saveWatchRecord(news.newsId, System.currentTimeMillis())
                    }
                }
            }.onFailure { it.printStackTrace() }
            // Runs after lastNewsId is set, so the adapter already knows the current video when
            // the list is replaced.
            adapter.setItems(filtered)
        }
        // Same flow as the handler above, but every video from the blocked mediaId is removed at
        // once.
        EventBusHolder.get()?.subscribe<BlockMediaEvent>(this, Lifecycle.State.CREATED, dispatchers = dispatcher) { event ->
            val filtered = adapter.items.mapIndexedNotNull { i, item ->
                if (item is VideoItem && event.mediaId != item.news.mediaId) item else null
            }
            runCatching {
                if (filtered.size > currentPosition) {
                    adapter.lastNewsId = filtered[currentPosition].news.newsId
                    val news = filtered[currentPosition].news
                    lifecycleScope.launch(Dispatchers.IO) {
                        videoRepository.loadWatchState(news.newsId)
                        videoRepository.saveWatchRecord(news.newsId, System.currentTimeMillis())
                    }
                }
            }.onFailure { it.printStackTrace() }
            adapter.setItems(filtered)
        }
    }

    override fun onDestroy() {
        // Sends releasePayload to every position before the page callback is unregistered. If
        // there is no binding, neither step runs.
        binding?.viewPager?.let { viewPager2 ->
            val count = adapter.items.size
            for (i in 0 until count) {
                adapter.notifyItemChanged(i, adapter.releasePayload)
            }
            pageChangeCallback?.let { viewPager2.unregisterOnPageChangeCallback(it) }
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Set to true while paused; onResume sets it back to false.
        adapter.autoPlay = true
        currentNews?.run {
            onlyIdTitle()
            pauseVideo()
        }
        // Sends the analytics event for the current page, separately from the reportOpen call
        // inside pauseVideo.
        reportWatchTime()
    }

    override fun onResume() {
        super.onResume()

        // The source label is chosen by the concrete screen type. VideoSingleDetailFragment takes
        // it from the launching intent and falls back to "Other" when the extra is absent.
        fromPage = when (this) {
            is VideoMediaDetailFragment -> "MediaDetail"
            is VideoFavorDetailFragment -> "Bookmarks"
            is HomeVideoFragment -> "Video_tab"
            is VideoPushNoticeDetailFragment -> "Notify"
            is VideoReadDetailFragment -> "Read"
            is VideoSearchDetailFragment -> "Search"
            is VideoSingleDetailFragment -> activity?.intent?.getStringExtra("intent_event_from") ?: "Other"
            else -> "Other"
        }
        ActivityLifecycleListener.allowPushTask = true

        // Runs only on the first resume. Screens where isAdEnabled is false call loadCache instead
        // of loadNews.
        if (initialLoad) {
            if (isAdEnabled()) {
                loadNews()
            } else {
                loadCache()
            }
            initialLoad = false
        }

        adapter.autoPlay = false
        currentNews?.run {
            onlyIdTitle()
            // 有弹窗覆盖时不恢复播放
            val coverAdd = try {
                activity?.let {
                    it.supportFragmentManager.fragments.any { f -> f is DialogFragment && f.isAdded } ||
                        childFragmentManager.fragments.any { f -> f is DialogFragment && f.isAdded }
                } ?: false
            } catch (_: Throwable) { false }
            if (!coverAdd) {
                // Later resumes restart the holder at currentPosition, whether it is an ExoPlayer
                // or a WebView. The first resume only sets the flag.
                if (hasResumed) {
                    binding?.let { b ->
                        if (b.viewPager.childCount != 0 && b.viewPager[0] is RecyclerView) {
                            (b.viewPager[0] as RecyclerView)
                                .findViewHolderForAdapterPosition(currentPosition)?.let { vh ->
                                    if (vh is VideoPagerAdapter.ExoPlayerViewHolder) {
                                        vh.play2(currentPosition)
                                    }
                                    if (vh is VideoPagerAdapter.WebViewVideoViewHolder) {
                                        vh.resume()
                                    }
                                }
                        }
                    }
                } else {
                    hasResumed = true
                }
            }
            // hasResumed can still be false here only on a first resume while a dialog covers the
            // page; the watch record for currentNews is then saved here.
            if (!hasResumed) {
                lifecycleScope.launch(Dispatchers.IO) {
                    videoRepository.loadWatchState(newsId)
                    videoRepository.saveWatchRecord(newsId, System.currentTimeMillis())
                }
            }
        }
        // Set on every resume, even when currentNews is null or a dialog blocked the branch above.
        hasResumed = true
        NewsApplication.onPageResumed()
    }

    /** 刷新页面 */
    fun refreshList() {
        // Clears lastNewsId to 0, so the next setNewsList calls selectPage again for
        // currentPosition.
        sourceTag = ""
        adapter.lastNewsId = 0L
        needsReload = true
        binding?.contentRefresh?.isRefreshing = true
        loadNews()
    }

    /**
     * Returns false only for the push notice screen; subclasses may override it.
     */
    open fun isAdEnabled(): Boolean = this !is VideoPushNoticeDetailFragment

    /**
     * 滑动页面
     * @param index 滑动到页面位置
     */
    protected fun selectPage(index: Int) {
        binding?.run {
            // An index past the end, or a non-video item, gives null news. Then only the position
            // task is posted.
            val data = adapter.items.getOrNull(index)
            val news = (data as? VideoItem)?.news

            news?.run {
                val newsId = this.newsId
                val currentTime = System.currentTimeMillis()
                onlyIdTitle()
                // Before the first resume, no watch record is saved here.
                if (hasResumed) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        videoRepository.loadWatchState(newsId)
                        videoRepository.saveWatchRecord(newsId, currentTime)
                    }
                }
                // Inside this block, currentNews still holds the previous page's news. Video_Show
                // is counted whenever a previous news exists.
                currentNews?.apply {
                    CoreFunctionUseEvent.onCoreEvent("Video_Show")
                    currentNews?.onlyIdTitle()
                    // The time is reported only when the news actually changed. Spans of 1,000 ms
                    // or less are not reported, but the timestamp is still reset. For example,
                    // 2,700 ms is reported as 2 seconds.
                    if (newsId != this.newsId) {
                        val intervalTime = currentTime - lastPageChangeTime
                        if (intervalTime > 1000) {
                            currentNews?.onlyIdTitle()
                            val viewSec = intervalTime / 1000
                            CoroutineScope(Dispatchers.IO).launch {
                                reportOpen(this@apply, viewSec)
                            }
                        }
                        lastPageChangeTime = currentTime
                    }
                }
                currentNews = news
                currentNews?.onlyIdTitle()
                adapter.lastNewsId = newsId
            }
            // Posted to the view pager's queue, so it runs after the current callback returns
            // instead of inside onPageSelected.
            viewPager.post(VideoPositionTask(this@BaseVideoFragment, index))
        }
    }

    /**
     * In seconds since the epoch; reportWatchTime uses it as the start of the next Times interval.
     */
    var lastReportTime = 0L

    /** 暂停当前视频并上报观看时长 */
    private fun pauseVideo() {
        binding?.let { b ->
            if (b.viewPager.childCount != 0 && b.viewPager[0] is RecyclerView) {
                val vh = (b.viewPager[0] as RecyclerView).findViewHolderForAdapterPosition(currentPosition)
                if (vh is VideoPagerAdapter.ExoPlayerViewHolder) {
                    vh.pause2(currentPosition)
                }
                if (vh is VideoPagerAdapter.WebViewVideoViewHolder) {
                    vh.pause()
                }
            }
        }
        // Measured from lastPageChangeTime, which is not reset here, so repeated pauses on one
        // page each count from the same start.
        val nowTime = System.currentTimeMillis()
        val viewTime = nowTime - lastPageChangeTime
        currentNews?.run { onlyIdTitle() }
        val viewSec = viewTime / 1000
        if (viewTime > 1000) {
            currentNews?.run {
                onlyIdTitle()
                CoroutineScope(Dispatchers.IO).launch {
                    reportOpen(this@run, viewSec)
                }
            }
        }
    }

    /** 视频观看时长上报 */
    open suspend fun reportOpen(news: News, playTime: Long) {}

    /** 上报视频观看时间埋点 */
    private fun reportWatchTime() {
        adapter.items.getOrNull(currentPosition).let {
            (it as? VideoItem)?.news?.let { news ->
                val newsId = news.newsId
                val currentTimeSec = System.currentTimeMillis() / 1000
                // For example, with a last report at 1,000 s and now at 1,045 s, Times is 45. The
                // new timestamp is stored only after the event is sent.
                val times = currentTimeSec - lastReportTime
                Analytics.reportEventVarargs(
                    "VideoView_Time",
                    "NewsID",
                    newsId.toString(),
                    "Times",
                    times.toString(),
                    "From",
                    fromPage
                )
                lastReportTime = System.currentTimeMillis() / 1000
            }
        }

    }

    fun showEmptyView() {
        // The two methods here swap which one of the pager and the empty layout is visible.
        binding?.run {
            viewPager.isVisible = false
            llEmpty.isVisible = true
        }
    }

    fun hideEmptyView() {
        binding?.run {
            viewPager.isVisible = true
            llEmpty.isVisible = false
        }
    }

    /** 从数据库加载缓存 - 子类必须实现 */
    /** The pager is set up by setupViewPager, which the detail screens extend. */
    override fun setupViews() {
        // Leads to the pager callback registration, which subclasses extend by overriding
        // setupViewPager.
        setupViewPager()
    }

    /** The events are registered by registerEvents, which the detail screens extend. */
    override fun setupListeners() {
        registerEvents()
    }

    /**
     * True while the next loadNews is to fetch the first page (clearing the stored videos); a
     * screen that shows only cached videos clears it.
     */
    var firstLoad = true

    /**
     * Called from the first onResume when isAdEnabled is false.
     */
    abstract fun loadCache()

    /** 加载视频列表 - 子类必须实现 */
    abstract fun loadNews()

    /** 设置列表数据到适配器 */
    protected fun setNewsList(list: List<VideoItem>) {
        adapter.setItems(list)
        // lastNewsId is 0 before any page was selected or after refreshList. In that case the
        // current page is selected without a swipe, which sets currentNews.
        if (adapter.lastNewsId == 0L) {
            selectPage(currentPosition)
        }
    }

    /** 关闭时恢复当前位置的播放 */
    class ResumePlayDismissListener(private val baseVideoFragment: BaseVideoFragment, private val currentItem: Int) : DismissListener {
        override fun dismiss() {
            // Asks the adapter to play the item that was current when the dialog opened.
            baseVideoFragment.adapter.notifyPlayChanged(currentItem)
        }
    }

    /**
     * 插页广告应展示时上报
     */
    object InterstitialShownCallback : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            // Only a true argument records the should-show check and logs the behavior event.
            if (p1 as Boolean) {
                AdManager.interstitial.shouldShow("VideoDetails")
                Analytics.reportSubBehavior("Sum_InterstitialAd_Should_Show", "Location", "VideoDetails")
            }
        }
    }

    /** 关闭时尝试展示插页广告，未展示则恢复播放 */
    class InterstitialDismissHandler(private val baseVideoFragment: BaseVideoFragment, private val currentItem: Int) : DismissListener {
        /**
         * If an interstitial is shown, playback is left to AdCallback.onAdClosed. Every other path
         * reaches the notifyPlayChanged at the end.
         */
        override fun dismiss() {
            val activity = baseVideoFragment.requireActivity()
            var adShow = false
            val cb = AdCallback(baseVideoFragment, currentItem)
            // When reportAdSkip returns true, no ad is attempted and playback resumes at once.
            if (!AdHelper.reportAdSkip(null, "VideoDetails", true)) {
                if (AdHelper.isAdDisabled()) {
                    cb.onAdClosed(false)
                } else {
                    val helperCb = VideoDetailsAdListener(cb)
                    val interstitial = AdManager.interstitial
                    interstitial.shouldShow("VideoDetails")
                    // A non-null isReady result means an ad can be shown. The listener wraps
                    // AdCallback, so closing the ad resumes playback.
                    if (interstitial.isReady() != null) {
                        interstitial.show(activity, "VideoDetails", AdShowListener(helperCb))
                        adShow = true
                    }
                }
            }
            if (adShow) {
                interstitialShown = 1
                return
            }
            baseVideoFragment.adapter.notifyPlayChanged(currentItem)
        }

        class AdCallback(private val baseVideoFragment: BaseVideoFragment, private val currentItem: Int) : AdEventListener {
            /**
             * Only closing the ad acts; it resumes playback at the stored position whatever the
             * flag says.
             */
            override fun onAdClosed(p1: Boolean) { baseVideoFragment.adapter.notifyPlayChanged(currentItem) }
            override fun onAdPrepare() { /* noop */ }
            override fun onAdReward(p1: OptAdInfo, p2: Int) { /* noop */ }
            override fun onAdShow(p1: Int, p2: Double) { /* noop */ }
            override fun onAdClick(p1: Int, p2: Double) { /* noop */ }
        }
    }
}
