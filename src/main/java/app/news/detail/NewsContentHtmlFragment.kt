/*
 * Shows one news item as a RecyclerView of paragraph rows: a header row, an HTML body row, and
 * later a footer row with an optional recommend-ad row. For voice items it also runs an ExoPlayer
 * with a floating play/pause control. adParagraphs is the shared working list: refreshContent
 * clears it and adds the header, appendHtmlParagraph adds the body, and webContentLoadComplete
 * adds the footer once, each time handing the adapter a fresh copy. The adapter comes from
 * loadNewsContent, and every submit is skipped while it is null. ScrollTrackingListener writes
 * read progress and row heights back into this fragment, and ScrollToReadSourceAction scrolls the
 * list for actionAfterClickReadSource.
 */
package app.news.detail

import recommend.RecommendAdViewHolder
import ads.AdManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.NewsFontChangeEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.service.AudioService
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import com.zaldatix.android.brivobex.ui.news.detail.image.ImageViewerActivity
import com.zaldatix.android.brivobex.ui.post.PostActivity
import com.zaldatix.android.brivobex.widget.DragFloatView
import com.zaldatix.android.brivobex.widget.LinearLayoutManagerWrapper
import app.binding.NewsContentFragmentBinding
import decoration.ParagraphDivider
import relatednews.NewsDetailAdapter
import app.bus.EventBusHolder
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.news.holder.NewsFooterHolder as LastParagraphViewHolder
import helper.attachScrollBar
import app.util.UpEventHelper
import app.util.coroutineExceptionHandler
import app.util.dpToPx
import app.util.isTtsAvailable
import app.util.observeNotNull

class NewsContentHtmlFragment : BaseNewsContentFragment<NewsContentFragmentBinding>() {
    companion object {
        /**
         * Returned as the result of the font-change observer lambda in initViews.
         */
        const val ZERO_INDEX2 = 0
    }

    /**
     * Sends the recover-match-parent payload only to the first HtmlParagraph row found and then
     * stops. Without an adapter or such a row, nothing happens.
     */
    override fun onContentShown() {
        (adapter ?: return).run {
            for (i in 0 until currentList.size) {
                if (currentList[i] is ParagraphModel.HtmlParagraph) {
                    notifyItemChanged(
                        i,
                        "payload_web_view_recover_match_parent"
                    )
                    return
                }
            }
        }
    }

    override fun initViews() {
        // Each non-null related-news result calls webContentLoadComplete, which returns early once
        // a footer exists, so repeated emissions never add a second footer.
        viewModel.recommendNewsLiveData.observeNotNull(this) {
            // The related rows go under the footer; a rebuild (refreshContent) here dropped it and fetched the news again.
            webContentLoadComplete(true)
        }
        // Font-change events are observed from CREATED onward on Dispatchers.Main.immediate, so
        // the payload notifications below run on the main thread.
        EventBusHolder.getEventBus()?.observe(
            this,
            NewsFontChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: NewsFontChangeEvent ->
            adapter?.currentList?.apply {
                // Index 1 is read, so at least two rows are needed. For example, with only the
                // header present (size 1) even row 0 gets no changeFont payload. Rows are notified
                // only when they hold the expected types.
                if (isNotEmpty() && size > 1) {
                    if (this[1] is ParagraphModel.HtmlParagraph) {
                        adapter?.notifyItemChanged(1, "changeFont")
                    }
                    if (this[0] is ParagraphModel.HtmlFirstParagraph) {
                        adapter?.notifyItemChanged(0, "changeFont")
                    }
                }
            }
            ZERO_INDEX2
        }
    }

    /**
     * The rows built in this fragment are appended after the paragraphs passed in.
     */
    override fun onParagraphsLoaded(paragraphs: ArrayList<ParagraphModel>) {
        paragraphs.addAll(adParagraphs)
    }

    /**
     * Rebuilds the rows for the current news: header, then body, then a type-specific load, then
     * voice player setup. It does nothing when news is null.
     */
    override fun refreshContent() {
        (news ?: return).run {
            val n: News = this

            // A running AudioService playback is stopped only for voice or video items; other
            // items leave it playing.
            if (n.isVoiceNews() || n.isVideoNews()) {
                if (AudioService.isPlaying()) {
                    AudioService.stop()
                }
            }

            // Clearing drops the footer and recommend rows of the previous load, so the once-only
            // check in webContentLoadComplete lets a new footer be added later.
            adParagraphs.clear()

            // Any objType other than New shows the post layout, but only when the host is a
            // NewsDetailActivity.
            if (n.objType != ObjTypeEnum.New.type) {
                activity?.run {
                    if (this !is NewsDetailActivity) return@run
                    val vb = this.binding

                    vb.layoutPost?.visibility = View.VISIBLE

                    // The hint animates only once, because markHintShown is recorded first. It
                    // fades in over 1 s after a 0.8 s delay, so it is opaque at 1.8 s. The
                    // fade-out then starts after a further 5 s, so the hint is gone at about 7.8
                    // s.
                    if (!PostActivity.isHintShown()) {
                        PostActivity.markHintShown()

                        val hintView = vb.layoutHint

                        hintView.alpha = 0f
                        val fadeInAnim = ObjectAnimator.ofFloat(hintView, "alpha", 0f, 1f).apply {
                            duration = 1000
                            interpolator = DecelerateInterpolator()
                            startDelay = 800
                        }

                        val fadeOutAnim =
                            ObjectAnimator.ofFloat(hintView, "alpha", 1f, 0f).apply {
                                duration = 1000
                                startDelay = 5000
                            }

                        fadeInAnim.start()
                        // start() returns before the animation ends, so a listener added
                        // afterwards still gets onAnimationEnd.
                        fadeInAnim.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                fadeOutAnim.start()
                            }
                        })
                    } else {
                        // On every later showing the hint stays hidden.
                        vb.layoutHint?.visibility = View.GONE
                    }
                }
            }

            adParagraphs.add(
                ParagraphModel.HtmlFirstParagraph(n)
            )

            // The adapter gets a copy, so later additions to adParagraphs don't change the list it
            // already holds.
            val newItems = ArrayList<ParagraphModel>()
            newItems.addAll(adParagraphs)
            adapter?.submitList(
                newItems
            )
            // the html body follows its header
            appendHtmlParagraph(true)

            // fromPush is true only when newsFrom equals 100016; Discuss and Post types skip the
            // state update.
            when (n.objType) {
                ObjTypeEnum.Discuss.type -> {
                    viewModel.loadCommentNews(n.newsId)
                }

                ObjTypeEnum.Post.type -> {
                    val newsUid = n.newsId
                    viewModel.loadNewsMedia(newsUid)
                }

                else -> {
                    val fromPush = newsFrom == 100016
                    viewModel.updateNewsState(
                        n.newsId,
                        fromPush,
                        false
                    )
                }
            }

            // The player is created only when absent and is kept across refreshes. clearMediaItems
            // drops the old item before the voiceId URI is set. prepare() loads the item, and
            // playback starts from the float control.
            if (n.isVoiceNews()) {
                hideVoiceFloat()
                if (voicePlayer == null) {
                    voicePlayer = SimpleExoPlayer.Builder(requireContext()).build()
                }
                voicePlayer?.addListener(VideoPlayerListener(this@NewsContentHtmlFragment))
                voicePlayer?.clearMediaItems()
                voicePlayer?.setMediaItem(MediaItem.fromUri(n.voiceId))
                voicePlayer?.prepare()
            }
        }
    }

    /**
     * Released and set to null in onDestroy; while it is null, the float control's click does
     * nothing.
     */
    var voicePlayer: SimpleExoPlayer? = null

    /**
     * Scrolls by the difference between the saved and current offsets, e.g. saved 1200 and current
     * 300 scrolls down 900. Exceptions are printed, not thrown.
     */
    override fun onDataLoaded() {
        try {
            val b: NewsContentFragmentBinding? = this.binding
            b?.listContent?.let { it.scrollBy(0, scrollY - it.computeVerticalScrollOffset()) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores 0 when there is no binding.
     */
    override fun saveScrollState() {
        val b: NewsContentFragmentBinding? = this.binding
        scrollY = b?.listContent?.computeVerticalScrollOffset() ?: 0
    }

    /**
     * Adds the footer only when adParagraphs holds no NewsLastParagraph. When insert ads aren't
     * allowed, a recommend row with a random id follows it. The copy is submitted, and
     * onLastParagraphAdded runs 200 ms later.
     */
    override fun webContentLoadComplete(isVisible: Boolean) {
        // Runs on Main, like every other change to adParagraphs; submitList also runs on Main.
        lifecycleScope.launch(Dispatchers.Main + coroutineExceptionHandler) {
            val n: News = news ?: return@launch
            val paragraphs = adParagraphs.filterIsInstance<ParagraphModel.NewsLastParagraph>()
            if (paragraphs.isNotEmpty()) {
                return@launch
            }

            // The adapter check comes after the duplicate check but before the add, so a call
            // without an adapter leaves no footer behind and a later call can still add one.
            val a: NewsDetailAdapter = adapter ?: return@launch

            adParagraphs.add(
                ParagraphModel.NewsLastParagraph(n, "")
            )

            if (!AdManager.showInsertAdsAllowed()) {
                adParagraphs.add(
                    ParagraphModel.AdItemRecommendNews(
                        UUID.randomUUID().toString()
                    )
                )
            }

            val copy = ArrayList<ParagraphModel>()
            copy.addAll(adParagraphs)

            ParagraphSubmitAction(a, copy).run()

            // If the lifecycle scope is cancelled during this delay, onLastParagraphAdded never
            // runs.
            delay(200L)
            onLastParagraphAdded()
        }
    }

    /** The html row's web view loaded (DETAIL_SHOW_WEB_LOADED) or failed: the footer and related rows follow. */
    override fun onVoteClick(up: Boolean) = webContentLoadComplete(true)

    /** While the voice plays, keeps the floating control showing it, checking again each second. */
    fun refreshPlayState() {
        // Without a binding, the polling loop stops.
        val b = binding ?: return
        val playing = voicePlayer?.isPlaying == true
        b.lottiePlay.visibility = if (playing) View.VISIBLE else View.GONE
        b.ivPause.visibility = if (playing) View.GONE else View.VISIBLE
        // The method re-posts itself only while playing. After pause or end, the last run shows
        // the pause icon and posts nothing more.
        if (playing) {
            mainHandler.postDelayed(::refreshPlayState, 1000)
        }
    }

    /**
     * Pauses only the Lottie animation; the player itself keeps playing. A missing binding or
     * float view makes this a no-op.
     */
    fun hideVoiceFloat() {
        val b: NewsContentFragmentBinding = binding ?: return
        val fl: DragFloatView = b.floatView ?: return

        if (fl.visibility == View.VISIBLE) {
            fl.visibility = View.GONE
            val playAnim: LottieAnimationView? = b.lottiePlay
            playAnim?.pauseAnimation()
        }
    }

    /**
     * Each call replaces the adapter; setupViews attaches whatever adapter exists when it runs.
     */
    override fun loadNewsContent() {
        adapter = NewsDetailAdapter(
            null,
            null,
            requireActivity(),
            itemClickListener,
            imageLoadListener
        )
    }

    override fun hideFloatView() {
        hideVoiceFloat()
    }

    override fun createBinding(): NewsContentFragmentBinding {
        return NewsContentFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Returns the highest read percentage recorded so far, from 0 to 100.
     */
    override fun getPageSource(): Int {
        return readProgress
    }

    /**
     * Raised only by ScrollTrackingListener, and only upward.
     */
    var readProgress = 0
    /**
     * Heights of rows 0 and 1, written only while those rows are visible, so they keep their last
     * value after scrolling off-screen.
     */
    var firstItemHeight = 0
    var secondItemHeight = 0

    /**
     * Posted runnables run on the main thread; plain messages reach the callback, which consumes
     * them and does nothing.
     */
    val mainHandler = Handler(Looper.getMainLooper(), Handler.Callback {
        true
    })

    fun appendHtmlParagraph(isFirst: Boolean) {
        onListAtTop()
        val n: News = this.news ?: return
        activity?.apply {
            if (this is NewsDetailActivity) {
                val vb = this.binding
                val li: View = vb.actionViewImage
                li.visibility = View.GONE
            }
        }

        isTtsAvailable()
        n.isSupportTts()
        if (n.isCopyrighted() && isTtsAvailable() && n.isSupportTts()) {
            if (activity is NewsDetailActivity) {
                (activity as? NewsDetailActivity)?.let { detailActivity ->
                    detailActivity.actionBarBinding?.run {
                        actionListen.visibility = View.VISIBLE
                        if (detailActivity.pendingAction == 56) {
                            actionListen.performClick()
                            detailActivity.pendingAction = -1
                        }
                    }
                }
            }
            UpEventHelper.reportSimpleEvent("Sum_ListenNewsIcon_Show")
        }

        // The lambda is evaluated whenever it's called, so it reports whether the fragment is
        // attached to a live activity at that moment.
        adParagraphs.add(
            ParagraphModel.HtmlParagraph(n) {
                isAdded && activity != null && activity?.isDestroyed == false
            }
        )

        val newItems = ArrayList<ParagraphModel>()
        newItems.addAll(adParagraphs)
        adapter?.submitList(
            newItems
        )
    }

    override fun setupViews() {
        super.setupViews()
        val b: NewsContentFragmentBinding = binding ?: return
        b.listContent.adapter = adapter
        // With no item animator, payload updates such as changeFont rebind without change
        // animations.
        b.listContent.itemAnimator = null
        val context = requireContext()
        val dividerHeight = dpToPx(6).toInt()
        val dividerColor = ContextCompat.getColor(requireContext(), R.color.c1_1)
        val divider = ParagraphDivider(context, dividerHeight, dividerColor)
        // Each row's checkDrawDivider decides. Without an adapter, every position draws. The
        // position must lie within currentList.
        divider.drawChecker = object : ParagraphDivider.DrawChecker {
            override fun shouldDraw(position: Int): Boolean {
                val currentAdapter = adapter
                var draw = true
                if (currentAdapter != null) {
                    val model: ParagraphModel? = currentAdapter.currentList[position]
                    if (model != null) {
                        draw = model.checkDrawDivider()
                    }
                }
                return draw
            }
        }
        b.listContent.addItemDecoration(divider)
        b.listContent.layoutManager = LinearLayoutManagerWrapper(requireContext())
        attachScrollBar(b.scrollbar, b.listContent)
    }

    override fun observeEvents() {
        super.observeEvents()
        val b: NewsContentFragmentBinding = binding ?: return

        // Running sum of scroll dy for the listener created below, starting at 0 each time
        // observeEvents runs.
        val scrolledY = Ref.IntRef()

        b.listContent.addOnScrollListener(scrollTrackingListener)

        b.listContent.addOnScrollListener(
            ScrollTrackingListener(scrolledY, this, b)
        )

        // Toggles playback. When the position is at or past the duration, it seeks to 0 first,
        // e.g. 30000 of 30000 ms restarts from the beginning.
        b.floatView.setOnClickLister {
            val player = voicePlayer ?: return@setOnClickLister
            val current = binding
            if (player.isPlaying) {
                current?.lottiePlay?.pauseAnimation()
                current?.lottiePlay?.visibility = View.GONE
                current?.ivPause?.visibility = View.VISIBLE
                voicePlayer?.pause()
            } else {
                if (player.currentPosition >= player.duration) {
                    player.seekTo(0)
                }

                current?.ivPause?.visibility = View.GONE
                voicePlayer?.play()
                current?.lottiePlay?.visibility = View.VISIBLE
                current?.lottiePlay?.playAnimation()
            }
        }

        b.listContent.viewTreeObserver.addOnGlobalLayoutListener(
            ScrollbarLayoutListener3(this, b)
        )
    }

    /**
     * Looks up the recommend row's index and the top of the first visible footer or recommend row.
     * If that top is non-zero, ScrollToReadSourceAction smooth-scrolls by it, e.g. 350 px,
     * bringing the row to the top. If it is 0 and the index is above 0, that action jumps to the
     * index and calls this method again after 200 ms.
     */
    override fun actionAfterClickReadSource() {
        adapter?.apply {
            try {
                val items = currentList
                val adIndex = items.indexOfFirst { it is ParagraphModel.AdItemRecommendNews }

                // An index of -1, meaning no recommend row, continues. Only 0 stops here.
                if (adIndex == 0) return

                val b = binding ?: return

                val layoutManager = b.listContent.layoutManager
                if (layoutManager !is LinearLayoutManager) return

                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                val lastVisibleOffset = Ref.IntRef()

                // The loop stops at the first footer or recommend holder. A top of exactly 0
                // leaves the offset at 0, the same as not finding one.
                for (pos in firstVisiblePosition..lastVisiblePosition) {
                    val vh = layoutManager.findViewByPosition(pos) ?: continue
                    val holder = b.listContent.getChildViewHolder(vh)
                    when (holder) {
                        is LastParagraphViewHolder -> {
                            lastVisibleOffset.element = vh.top
                            break
                        }

                        is RecommendAdViewHolder -> {
                            lastVisibleOffset.element = vh.top
                            break
                        }
                    }
                }

                lifecycleScope.launch {
                    ScrollToReadSourceAction(lastVisibleOffset, b, adIndex, this@NewsContentHtmlFragment).run()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The player is released before super.onDestroy. requireContext throws when detached, which
     * the catch prints.
     */
    override fun onDestroy() {
        voicePlayer?.release()
        voicePlayer = null
        try {
            ImageViewerActivity.removeMatchingBitmaps(requireContext().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    var resumed = false

    private var playOnResume = false

    override fun onPause() {
        super.onPause()
        resumed = false
        // Records whether voice was playing, so onResume restarts only that case.
        playOnResume = voicePlayer?.isPlaying == true
        voicePlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // The player resumes only when it was playing at the last pause.
        if (voicePlayer?.isPlaying != true && resumed && playOnResume) {
            playOnResume = false
            voicePlayer?.play()
        }
    }
}
