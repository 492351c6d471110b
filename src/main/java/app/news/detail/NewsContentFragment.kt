package app.news.detail

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsContentFragmentBinding
import app.binding.VideoPlayView
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.subscribe
import feed.DetailAdHolder as AdItemHolder
import app.news.holder.NewsCardHolder as RecommendNewsHolder
import helper.attachScrollBar
import app.util.DeviceUtils
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import app.util.ParagraphBuilder
import app.util.UpEventHelper
import adhelper.AdHelper
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.NewsFontChangeEvent
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.service.AudioService
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import com.zaldatix.android.brivobex.ui.news.detail.image.ImageViewerActivity
import com.zaldatix.android.brivobex.ui.post.PostActivity
import com.zaldatix.android.brivobex.widget.LinearLayoutManagerWrapper
import com.zaldatix.android.brivobex.widget.webview.video.NewsWebView
import decor.DividerDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import relatednews.NewsDetailAdapter
import java.util.UUID
import app.news.detail.PlayerEventListener as VoiceListener
import app.news.detail.ScrollbarLayoutListener as ScrollLayoutListener

class NewsContentFragment : BaseNewsContentFragment<NewsContentFragmentBinding>() {

    /**
     * Set true in onResume and false in onPause; onResume also checks it before resuming the voice
     * player.
     */
    private var isResumed: Boolean = false
    /**
     * Holds the player's playWhenReady as recorded in onPause, so onResume resumes only audio that
     * was playing, not audio the user had paused.
     */
    private var playingBeforePause = false
    /**
     * Inflated in refreshContent only for voice news. loadNewsContent passes its root to the
     * adapter, and scroll handling checks whether that root is visible.
     */
    var voicePlayerBinding: VideoPlayView? = null

    /**
     * Created in refreshContent for voice news and reused on later refreshes; released and set to
     * null in onDestroy.
     */
    var player: SimpleExoPlayer? = null

    /**
     * Last message code handled by messageHandler. It starts at 0, so a first message 0 is ignored
     * until a 1 has been handled.
     */
    var lastMessageState: Int = 0

    /**
     * Exists only for video news; built by initWebView and destroyed both in messageHandler case 1
     * and in onDestroy.
     */
    var webView: NewsWebView? = null

    /**
     * Highest reading percentage seen so far. It is only ever raised, by the live-data observer,
     * the idle scroll callback and getPageSource, which returns it.
     */
    var maxReadProgress = 0

    val mainHandler = Handler(Looper.getMainLooper(), ProgressUpdateHandler(this))
    /**
     * Runs web-view setup and teardown on the main thread and drops a message that repeats the
     * last one, so two onPause calls in a row tear down only once.
     */
    val messageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (lastMessageState == msg.what) {
                return
            }
            lastMessageState = msg.what
            when (msg.what) {
                // Message 0, sent from onResume, rebuilds the web view for video news and hands
                // the current one, possibly null, to the adapter.
                0 -> {
                    if (news?.isVideoNews == true) {
                        initWebView()
                    }
                    adapter?.setWebView(webView)
                }
                // Message 1, sent from onPause, leaves fullscreen, stops loading, blanks the page
                // and pauses before destroying, then clears the field so the next initWebView
                // creates a fresh view.
                1 -> {
                    if (news?.isVideoNews == true) {
                        webView?.run {
                            exitFullscreen()
                            stopLoading()
                            loadUrl("about:blank")
                            onPause()
                        }
                        webView?.destroy()
                        webView = null
                    }
                }
            }
        }
    }

    companion object {
        const val INITIAL_FLAG = 0
    }

    var durationText = "00:00"

    /**
     * Recomputed on every read. It builds a new list from news through ParagraphBuilder with
     * forceImage, or returns an empty list when there is no news or the fragment has no activity.
     */
    private val buildParagraphs: java.util.ArrayList<ParagraphModel>
        get() {
            var list = java.util.ArrayList<ParagraphModel>()
            if (!(news == null || !isAdded || activity == null)) {
                list = ParagraphBuilder.buildParagraphs(requireActivity(), news!!, forceImage)
            }
            return list
        }

    /**
     * True only when part of the view is on screen and lastOffset, the first visible adapter
     * position stored by the scroll listener, is 0.
     */
    private fun isViewVisible(view: View): Boolean {
        val rect = Rect()
        return view.getLocalVisibleRect(rect) && lastOffset == 0
    }

    override fun initViews() {
        // Receives the article after refreshContent calls viewModel.updateNewsState; a null
        // content result just shows the current article as it is.
        viewModel.popupNewsLiveData.observe(this) { event ->
            val newNews = event?.getContentIfNotHandled()
            if (newNews != null) {
                // An article id of 0 is ignored and nothing is updated.
                if (newNews.newsId != 0L) {
                    // The loaded article is adopted only when none is set yet; otherwise the
                    // existing news object stays and the loaded one copies its details below.
                    if (news == null) {
                        news = newNews
                    }
                    var readProgress = 0
                    try {
                        // Share of the body already present. For example, 1500 of 6000 characters
                        // gives rint(25.0) = 25.
                        readProgress = Math.rint(newNews.content.length * 100.0 / newNews.contentLength).toInt()
                    } catch (e: Throwable) {
                    }
                    if (maxReadProgress < readProgress) {
                        maxReadProgress = readProgress
                    }
                    // copyDetailInfo takes the old article's details into the loaded one, and
                    // forceImage becomes the negation of noPicModeHasCover on the old article.
                    news?.let { oldNews ->
                        newNews.copyDetailInfo(oldNews)
                        forceImage = !oldNews.noPicModeHasCover()
                    }
                    var fullContentVip =
                        newNews.isShowFullContent && UpEventHelper.isNotVipUser()
                    if (fullContentVip || newNews.isCopyrighted) {
                        showContent(true)
                    } else {
                        showContent(true)
                    }
                }
            } else {
                showContent(true)
            }
        }
        // Listens for font-size changes while at least CREATED, on the main dispatcher. Types
        // other than New only reload the font gear and rebind row 0 with the changeFont payload.
        // New articles rebuild their paragraphs on the IO dispatcher.
        EventBusHolder.subscribe<NewsFontChangeEvent>(
            this,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            news?.let { current ->
                if (current.objType != ObjTypeEnum.New.type) {
                    adapter?.reloadFontGear()
                    adapter?.notifyItemChanged(0, "changeFont")
                } else {
                    lifecycleScope.launch(Dispatchers.IO + NewsCoroutines.exceptionHandler) {
                        refreshFontContent()
                    }
                }
            }
        }
    }

    override fun onParagraphsLoaded(paragraphs: ArrayList<ParagraphModel>) {
        // Appends adParagraphs in place to the list passed in, so the rows kept here come after
        // the loaded paragraphs.
        paragraphs.addAll(adParagraphs)
    }

    override fun refreshContent() {
        // A running AudioService is stopped for voice or video news before the in-page player and
        // web view are prepared, so the two sources never play at once.
        news?.run {
            // 重置播放器状态
            if (isVoiceNews || isVideoNews) {
                if (AudioService.serviceRunning) {
                    AudioService.stop()
                }
            }
            initWebView()
            adapter?.setWebView(webView)
            if (news?.isVoiceNews == true) {
                val voiceBinding = VideoPlayView.inflate(layoutInflater)
                voicePlayerBinding = voiceBinding
                // The play button toggles the player; it does nothing until the player exists,
                // which is created at the end of this method.
                voiceBinding.btnPlay.setOnClickListener {
                    player?.let { voicePlayer ->
                        if (voicePlayer.isPlaying) {
                            voicePlayer.pause()
                        } else {
                            voicePlayer.play()
                        }
                    }
                }
            }

            news?.let { current ->
                adParagraphs.clear()
                // Object types other than New get a fixed row list: a discussion row, a
                // last-paragraph row and, unless ads are disabled, one recommend/ad row.
                if (current.objType != ObjTypeEnum.New.type) {
                    hideFloatView()
                    news?.let { news ->
                        val activity = activity
                        if (activity != null && activity is NewsDetailActivity) {
                            activity.binding.actionBar.visibility = View.VISIBLE
                            // The hint shows only once, because markHintShown records it.
                            // emptyLayout fades in over 1000 ms after an 800 ms delay, and
                            // AnimatorRestartListener receives the fade-out, which lasts 1000 ms
                            // after a 5000 ms delay.
                            val canReportNewsRead = PostActivity.hasShownHint()
                            if (!canReportNewsRead) {
                                PostActivity.markHintShown()
                                val emptyLayout = activity.binding.emptyLayout
                                emptyLayout.alpha = 0f
                                val appearing = ObjectAnimator.ofFloat(emptyLayout, "alpha", 0f, 1f)
                                appearing.duration = 1000
                                appearing.interpolator = DecelerateInterpolator()
                                appearing.startDelay = 800

                                val disappearing =
                                    ObjectAnimator.ofFloat(emptyLayout, "alpha", 1f, 0f)
                                disappearing.duration = 1000
                                disappearing.startDelay = 5000
                                appearing.start()

                                appearing.addListener(
                                    AnimatorRestartListener(disappearing)
                                )
                            } else {
                                val emptyLayout = activity.binding.emptyLayout
                                emptyLayout.visibility = View.GONE
                            }
                            val objType = news.objType
                            // Posts show likeCard only when noPicModeHasCover is true. They refill
                            // imageContents with each image's bigUrl from userContentFromJson,
                            // clearing it first so entries are not repeated.
                            if (objType == ObjTypeEnum.Post.type) {
                                val likeCard = activity.binding.likeCard
                                if (news.noPicModeHasCover()) {
                                    likeCard.visibility = View.VISIBLE
                                } else {
                                    likeCard.visibility = View.GONE
                                }
                                news.imageContents?.clear()
                                val imageContents = news.imageContents
                                if (imageContents != null) {
                                    news.userContentFromJson?.apply {
                                        val list =
                                            this.imgList.map { postContentImage -> postContentImage.bigUrl }
                                        imageContents.addAll(list)
                                    }

                                }
                            }
                        }
                        val list = ArrayList<ParagraphModel>()
                        list.add(ParagraphModel.PostDiscussItem(news))
                        list.add(ParagraphModel.NewsLastParagraph(news, ""))
                        if (!AdHelper.isAdDisabled()) {
                            list.add(
                                ParagraphModel.AdItemRecommendNews(UUID.randomUUID().toString())
                            )
                        }
                        adParagraphs.clear()
                        adParagraphs.addAll(list)
                        // The adapter receives a copy, so each submit is a new list separate from
                        // the adParagraphs list that keeps changing.
                        adapter?.submitList(adParagraphs.toList())
                        scrollToTop()
                    }
                } else {
                    // For New articles with full content and a non-VIP user, a FirstParagraph with
                    // status loading_full is shown first, built from the content already present.
                    // The rest is requested only when needLoadFullContent is true; otherwise the
                    // content is shown at once.
                    if (current.isShowFullContent && UpEventHelper.isNotVipUser()) {
                        news?.apply {
                            val lastFinished = content
                            val loading =
                                ParagraphModel.FirstParagraph(this, lastFinished, "loading_full")
                            adParagraphs.add(loading)
                            adapter?.submitList(adParagraphs.toList())
                        }
                        val shouldLoadFullContent = current.needLoadFullContent()
                        if (shouldLoadFullContent) {
                            // The second argument is whether newsFrom equals 100016; the loaded
                            // article comes back through popupNewsLiveData in initViews.
                            viewModel.updateNewsState(
                                current.newsId,
                                newsFrom == 100016,
                                false
                            )
                        } else {
                            showContent(true)
                        }
                    } else if (current.isAiNews) {
                        viewModel.updateNewsState(
                            current.newsId,
                            newsFrom == 100016,
                            false
                        )
                    } else if (current.isCopyrighted) {
                        viewModel.updateNewsState(
                            current.newsId,
                            newsFrom == 100016,
                            false
                        )
                    } else {
                        showContent(true)
                    }
                }
            }
            val voiceNews = news
            // Voice articles hide the floating control, create the ExoPlayer only if needed, and
            // load voiceId as the single media item; clearMediaItems removes any earlier item
            // first.
            if (voiceNews?.isVoiceNews == true) {
                hideVoiceFloat()
                if (player == null) {
                    player =
                        SimpleExoPlayer.Builder(requireContext()).build()
                }
                player?.addListener(VoiceListener(this@NewsContentFragment))
                player?.clearMediaItems()
                player?.setMediaItem(MediaItem.fromUri(voiceNews.voiceId))
                player?.prepare()
            }
        }
    }

    /**
     * Restores the saved position by scrolling the difference between scrollY and the current
     * offset. For example, a saved 1200 with a current 0 scrolls by 1200 px, and errors are only
     * logged.
     */
    override fun onDataLoaded() {
        try {
            binding?.contentList?.let { it.scrollBy(0, scrollY - it.computeVerticalScrollOffset()) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun saveScrollState() {
        // Stores the current vertical offset in pixels, or 0 when there is no list.
        scrollY = binding?.contentList?.computeVerticalScrollOffset() ?: 0
    }

    /**
     * Starts from the share of the body present. For non-VIP full-content articles, the result is
     * the larger of that share and how far the visible rows reach towards the last-paragraph row.
     * When originalClicked is set instead, it is 100. The value is capped at 100 and rounded.
     */
    fun getReadProgress(): Int {
        var progress = 0.0
        news?.run {
            try {
                progress = content.length * 100.0 / contentLength
            } catch (e: Throwable) {
            }
        }
        var currentBottomShow =
            if (UpEventHelper.isNotVipUser()) {
                news?.isShowFullContent == true
            } else {
                false
            }
        if (currentBottomShow) {
            binding?.contentList?.let { contentList ->
                val recyclerView =
                    contentList.layoutManager as LinearLayoutManager
                var itemPosition = recyclerView.findLastVisibleItemPosition()
                val lastChild = recyclerView.findViewByPosition(itemPosition)
                if (null != lastChild) {
                    val globalRect = Rect()
                    lastChild.getGlobalVisibleRect(globalRect)
                    val location = intArrayOf(0, 0)
                    lastChild.getLocationOnScreen(location)
                    // showHeight is the visible part of the last child: the bottom of its clipped
                    // screen rectangle minus its top on screen. More than 66% visible counts that
                    // row as read, moving the position one further.
                    val showHeight = globalRect.bottom - location[1]
                    val ratio = 100.0 * showHeight / lastChild.height
                    if (ratio > 66.0) {
                        itemPosition += 1
                    }
                }
                // Position 0 counts as 1, so the first row alone still gives some progress.
                if (itemPosition == 0) {
                    itemPosition = 1
                }
                var endFlag: Int? = null
                adapter?.currentList?.let { list ->
                    endFlag = list.indexOfFirst { it is ParagraphModel.NewsLastParagraph }
                }
                // endFlag is the index of NewsLastParagraph plus 1. For example, index 9 gives 10,
                // and reaching position 5 gives 50. With no such row, indexOfFirst returns -1, so
                // endFlag is 0, the division gives infinity and the cap makes it 100. With no
                // adapter, endFlag equals itemPosition, which also gives 100.
                endFlag = endFlag?.plus(1) ?: itemPosition
                progress = Math.max(progress, itemPosition * 100.0 / endFlag!!)
            }
        } else if (originalClicked) {
            progress = 100.0
        }
        if (progress > 100) progress = 100.0
        return Math.rint(progress).toInt()
    }

    /**
     * Acts only while the float is visible, so repeated calls do not pause the animation again.
     */
    fun hideVoiceFloat() {
        if (binding?.floatView?.visibility == View.VISIBLE) {
            binding?.floatView?.visibility = View.GONE
            binding?.playAnimation?.pauseAnimation()
        }
    }

    override fun setLikeShareVisible(visible: Boolean) {
    }

    /**
     * Builds the web view only for video news, only while attached and only when none exists. It
     * allows playback without a user gesture, sets a black background and applies dark mode
     * through NewsUiUtils when an activity is present.
     */
    fun initWebView() {
        news?.takeIf { it.isVideoNews }?.run {
            if (webView == null && isAdded) {
                webView = NewsWebView(requireContext()).apply {
                    settings.mediaPlaybackRequiresUserGesture = false
                }
                webView?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
                if (isAdded && activity != null) {
                    NewsUiUtils.applyWebViewDarkMode(requireActivity(), webView)
                }
                videoId.contains("www.cbsnews.com")
                webView.toString()
            }
        }
    }

    /**
     * Updates likeCard, builds paragraphs in an IO coroutine and merges them into adParagraphs on
     * the main thread. playVoice only decides whether the floating voice control is hidden first.
     */
    fun showContent(playVoice: Boolean) {
        if (playVoice) {
            hideFloatView()
        }
        news?.run {
            val activity = activity
            if (activity != null) {
                if (activity is NewsDetailActivity) {
                    val likeCard = activity.binding.likeCard
                    // likeCard shows only when noPicModeHasCover is true and forceImage is off,
                    // and it reports a show event each time.
                    if (this.noPicModeHasCover() && !forceImage) {
                        likeCard.visibility = View.VISIBLE
                        UpEventHelper.reportSimpleEvent("Sum_NewsDetail_ShowPicture_Show")
                    } else {
                        likeCard.visibility = View.GONE
                    }
                }
                // Launched in the activity's lifecycleScope, so this work follows the activity's
                // lifecycle rather than the fragment's.
                activity.lifecycleScope.launch(Dispatchers.IO + NewsCoroutines.exceptionHandler) {
                    val lastFinished = this@run.content
                    val newParagraphs = buildParagraphs
                    // Counted before the ad row is added. One paragraph gives status read_source;
                    // more than one gives full_is_loaded.
                    val currentSize = newParagraphs.size
                    // The text for the placeholder is the first built row's paragraph when that
                    // row is a FirstParagraph, and otherwise the content the article already had.
                    val currentContent = if (newParagraphs.size > 0 && newParagraphs[0] is ParagraphModel.FirstParagraph) {
                        (newParagraphs[0] as ParagraphModel.FirstParagraph).paragraph
                    } else {
                        lastFinished
                    }

                    if (!AdHelper.isAdDisabled()) {
                        newParagraphs.add(ParagraphModel.AdItemRecommendNews(UUID.randomUUID().toString()))
                    }
                    val currentStatus = if (currentSize == 1) "read_source" else "full_is_loaded"

                    // When a FirstParagraph placeholder is already in row 0, the newly built first
                    // row is dropped. The placeholder's status and text are updated in place and
                    // rebound with the status as payload.
                    if (adParagraphs.isNotEmpty() && adParagraphs[0] is ParagraphModel.FirstParagraph) {
                        if (newParagraphs.size > 0) {
                            newParagraphs.removeAt(0)
                        }
                        withContext(Dispatchers.Main) {
                            (adParagraphs[0] as ParagraphModel.FirstParagraph).status = currentStatus
                            (adParagraphs[0] as ParagraphModel.FirstParagraph).paragraph = currentContent
                            adapter?.notifyItemChanged(0, currentStatus)
                        }
                    }

                    // With a single built paragraph nothing is appended, so only the updated
                    // placeholder shows. Otherwise the rows go after the existing ones; for
                    // example, 7 built rows plus an ad row, minus the dropped first row, add 7
                    // rows after the placeholder.
                    if (currentSize != 1) {
                        withContext(Dispatchers.Main) {
                            adParagraphs.addAll(adParagraphs.size, newParagraphs)
                            adapter?.submitList(adParagraphs.toList())
                        }
                        // Runs back on the IO dispatcher, after the rows have been submitted on
                        // the main thread.
                        onLastParagraphAdded()
                    }

                    if ((UpEventHelper.isNotVipUser() || this@run.isCopyrighted) && this@run.isSupportTts) {
                        if (DeviceUtils.isPlayTtsEnabled()) {
                            UpEventHelper.reportSimpleEvent("Sum_ListenNewsIcon_Show")
                        }
                    }
                }
            }
        }
        // Runs at once, before the coroutine above has added any rows.
        scrollToTop()
    }

    /**
     * Sets up the list: the adapter, a 6 dp divider in colour c1_1 drawn where the row model's
     * checkDrawDivider allows it (or always when there is no adapter), no item animator, and a
     * wrapped linear layout manager with a scroll bar attached.
     */
    override fun readArguments() {
        super.readArguments()
        binding?.let { contentBinding ->
            contentBinding.contentList.adapter = adapter
            contentBinding.contentList.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    NewsUiUtils.dpToPx(6).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c1_1)
                ).apply {
                    positionFilter = object : DividerDecoration.PositionFilter {
                        override fun accepts(position: Int): Boolean {
                            return adapter?.currentList?.get(position)?.checkDrawDivider() ?: true
                        }
                    }
                }
            )
            // With the item animator removed, payload updates such as notifyItemChanged(0, status)
            // rebind without a change animation.
            contentBinding.contentList.itemAnimator = null
            contentBinding.contentList.layoutManager =
                LinearLayoutManagerWrapper(requireContext())
            attachScrollBar(contentBinding.scrollBar, contentBinding.contentList)
        }
    }

    override fun setDataListeners() {
        super.setDataListeners()
        binding?.let { contentBinding ->
            var scrollY = 0
            contentBinding.contentList.addOnScrollListener(scrollListener)
            contentBinding.contentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (recyclerView.layoutManager is LinearLayoutManager) {
                        val linearLayoutManager =
                            recyclerView.layoutManager as LinearLayoutManager
                        // lastOffset and lastPosition are refreshed on every scroll-state change,
                        // and isViewVisible relies on lastOffset.
                        lastOffset = linearLayoutManager.findFirstVisibleItemPosition()
                        lastPosition = linearLayoutManager.findLastVisibleItemPosition()
                        // Read progress is sampled only when scrolling stops, and only the maximum
                        // is kept.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            onListScrollIdle(recyclerView, lastOffset, lastPosition, linearLayoutManager)
                            val readProgress = getReadProgress()
                            if (maxReadProgress < readProgress) {
                                maxReadProgress = readProgress
                            }
                        }
                    }
                    // A scrollThreshold of 0 turns these checks off. At the threshold the web view
                    // leaves fullscreen. At twice the threshold, for example 1600 px for 800,
                    // shareCard fades in over 200 ms with a Back_Top_Show event, but only while it
                    // is GONE.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollThreshold != 0) {
                        binding?.let { currentBinding ->
                            val offsetY = currentBinding.contentList.computeVerticalScrollOffset()
                            if (offsetY >= scrollThreshold) {
                                onScrollPastThreshold()
                            }

                            if (offsetY >= scrollThreshold * 2) {
                                val activity = activity
                                if (activity != null && activity is NewsDetailActivity) {
                                    val shareCard = activity.binding.shareCard
                                    if (shareCard.visibility == View.GONE) {
                                        UpEventHelper.reportEventWithValue(
                                            "Back_Top_Show",
                                            "From", "NewsDetails"
                                        )
                                        activity.binding.shareCard.visibility = View.VISIBLE
                                        activity.binding.shareCard.animate().alpha(1.0f)
                                            .setDuration(200).start()
                                    }
                                }
                            }
                        }
                        // Shows the bottom tip once topReached is set and until bottomTipDone, and
                        // only when lastNews is not null.
                        if (!bottomTipDone && topReached) {
                            lastNews?.let { showBottomTip(it) }
                        }
                    }
                    // The floating control follows the inline player. It is hidden while the
                    // inline view is visible with row 0 first. Otherwise it appears from GONE,
                    // showing the animation or the pause button to match isPlaying.
                    voicePlayerBinding?.run {
                        val inView = isViewVisible(root)
                        if (inView) {
                            hideVoiceFloat()
                        } else {
                            val floatView = binding?.floatView
                            if (null != floatView && !isViewVisible(root) &&
                                floatView.visibility == View.GONE
                            ) {
                                floatView.visibility = View.VISIBLE
                                player?.apply {
                                    if (isPlaying) {
                                        binding?.playAnimation?.visibility = View.VISIBLE
                                        binding?.playAnimation?.playAnimation()
                                        binding?.pauseButton?.visibility = View.GONE
                                    } else {
                                        binding?.playAnimation?.visibility = View.GONE
                                        binding?.playAnimation?.pauseAnimation()
                                        binding?.pauseButton?.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                        isViewVisible(root)
                    }
                    // At the very top of the list the float is always hidden.
                    if (!contentBinding.contentList.canScrollVertically(-1)) {
                        hideFloatView()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Feeds the accumulated offset since the listeners were attached into
                    // checkVisibleItems, then reports feed items.
                    scrollY += dy
                    checkVisibleItems(recyclerView, scrollY)
                    reportFeedItems(recyclerView)
                }
            })
            // Toggles playback. When the position is at or past the duration, it seeks to 0 and
            // resets the inline progress bar before playing.
            contentBinding.floatView.setOnClickLister {
                if (null != player) {
                    if (player!!.isPlaying) {
                        binding?.playAnimation?.pauseAnimation()
                        binding?.playAnimation?.visibility = View.GONE
                        binding?.pauseButton?.visibility = View.VISIBLE
                        player?.pause()
                    } else {
                        if (player!!.currentPosition >= player!!.duration) {
                            player?.seekTo(0)
                            voicePlayerBinding?.playProcess?.progress = 0
                        }
                        binding?.pauseButton?.visibility = View.GONE
                        player?.play()
                        binding?.playAnimation?.visibility = View.VISIBLE
                        binding?.playAnimation?.playAnimation()
                    }
                }
            }
            // ScrollLayoutListener receives this fragment and the binding and is called on every
            // global layout pass of the list.
            contentBinding.contentList.viewTreeObserver.addOnGlobalLayoutListener(
                ScrollLayoutListener(this, contentBinding)
            )
        }
    }

    /**
     * Scrolls the first recommend or ad row into place. Nothing happens when the list has none or
     * when that row is at index 0, and errors are only logged.
     */
    override fun onContentReady() {
        try {
            adapter?.let { nonNullAdapter ->
                val timesIndex = nonNullAdapter.currentList.indexOfFirst { it is ParagraphModel.AdItemRecommendNews }
                if (timesIndex <= 0) {
                    return
                }
                binding?.let { contentBinding ->
                    val recyclerView = contentBinding.contentList
                    val layoutManager = recyclerView.layoutManager

                    if (layoutManager is LinearLayoutManager) {
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                        // Top of the first visible recommend/ad item, used to scroll it into place
                        var itemViewTop = 0
                        var found = false
                        // Only items already laid out are checked. found stays false when no
                        // matching holder was found on screen.
                        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                            val itemView = layoutManager.findViewByPosition(position) ?: continue
                            val itemViewHolder = recyclerView.getChildViewHolder(itemView)
                            if (itemViewHolder is RecommendNewsHolder || itemViewHolder is AdItemHolder) {
                                itemViewTop = itemView.top
                                found = true
                                break
                            }
                        }
                        // When a matching holder was found, waits 200 ms, then scrolls by its top
                        // offset to bring it to the list's top; for example, a top of 900 scrolls
                        // 900 px. Otherwise it jumps to the row's index, waits 200 ms for layout
                        // and runs this search again.
                        lifecycleScope.launch {
                            if (found) {
                                delay(200)
                                contentBinding.contentList.smoothScrollBy(0, itemViewTop)
                            } else {
                                contentBinding.contentList.scrollToPosition(timesIndex)
                                delay(200)
                                onContentReady()
                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun loadNewsContent() {
        // The adapter takes whichever voice view and web view exist at this moment; either may be
        // null.
        adapter = NewsDetailAdapter(voicePlayerBinding?.root, webView, requireActivity(), itemClickListener, imageLoadListener)
    }

    /**
     * Destroys the web view and releases the player. Bitmaps are removed by the context's
     * toString, and failures there are only logged.
     */
    override fun onDestroy() {
        webView?.destroy()
        player?.release()
        player = null
        try {
            ImageViewerActivity.removeMatchingBitmaps(requireContext().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // Message 1 tears down the video web view; playWhenReady is recorded before pausing so
        // onResume knows whether to resume.
        messageHandler.sendEmptyMessage(1)
        playingBeforePause = player?.playWhenReady == true
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        messageHandler.sendEmptyMessage(0)
        // isResumed was just set, so resuming depends on the player not playing and on
        // playingBeforePause.
        if (player?.isPlaying == false && isResumed && playingBeforePause) {
            player?.play()
        }
    }

    /**
     * Folds the current progress into maxReadProgress and returns the maximum, so a reader who
     * reached 80 and scrolled back to 30 still gets 80.
     */
    override fun getPageSource(): Int {
        val readProgress = getReadProgress()
        if (readProgress > maxReadProgress) {
            maxReadProgress = readProgress
        }
        return maxReadProgress
    }

    /** The fragment's root view while it has one. */
    val mRootView: View?
        get() = view

    /** Whether a prepared voice starts playing by itself. */
    var shouldAutoPlay = false

    /** The article's paragraphs built afresh, with the ad row showContent puts below them (empty without news or activity). */
    fun paragraphList(): ArrayList<ParagraphModel> = buildParagraphs.apply {
        // The ad row is added only when at least one paragraph was built, whereas showContent adds
        // it even to an empty list.
        if (isNotEmpty() && !AdHelper.isAdDisabled()) add(ParagraphModel.AdItemRecommendNews(UUID.randomUUID().toString()))
    }

    /** Rebuilds the paragraphs after the font size changed. */
    suspend fun refreshFontContent() {
        RefreshParagraphsCoroutine(this)
    }

    override fun hideFloatView() {
        hideVoiceFloat()
    }

    override fun onScrollPastThreshold() {
        // Called from the idle scroll listener once the offset reaches scrollThreshold.
        webView?.exitFullscreen()
    }

    override fun createBinding() = NewsContentFragmentBinding.inflate(layoutInflater)
}
