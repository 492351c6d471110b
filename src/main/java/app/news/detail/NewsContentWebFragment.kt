/*
 * Shows a news article as a web page inside a nested scrolling container, then swaps it for a
 * paragraph list once the article content is ready. refreshContent sets up the WebView (the
 * "Android" script bridge, progress and load listeners), loads the link once, and wires the
 * source, follow and see-full-page controls. readArguments and observeEvents attach the list's
 * adapter, divider, scrollbar and scroll listeners. webContentLoadComplete removes the web
 * container and puts one first paragraph at the head of adParagraphs, which appendEndParagraphs
 * extends with a recommend item and an end paragraph. Scroll callbacks from the WebView and the
 * list drive the back-to-top button and the read threshold, whose highest value is kept in
 * maxScrollProgress.
 */
package app.news.detail

import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.news.adapter.AdViewHolder
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.NewsFontChangeEvent
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.network.event.WebNewsEvent
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import com.zaldatix.android.brivobex.widget.AvatarView
import com.zaldatix.android.brivobex.widget.LinearLayoutManagerWrapper
import com.zaldatix.android.brivobex.widget.scrollbar.StandaloneScrollBar
import com.zaldatix.android.brivobex.widget.webview.NestedScrollingContainer
import com.zaldatix.android.brivobex.widget.webview.NestedScrollingNewsWebView
import com.zaldatix.android.brivobex.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import app.util.NewsCoroutines as CoroutineHelper
import app.util.UpEventHelper as EventTracker
import app.util.ParagraphBuilder
import app.util.dp
import app.util.NewsUiUtils
import common.setOnSingleClick
import common.setupWebView
import app.binding.ActivityNewsDetailBinding
import app.binding.FragmentNewsWebContentBinding
import decoration.ParagraphDivider
import app.bus.EventBusHolder as EventBusProvider
import helper.attachScrollBar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import relatednews.NewsDetailAdapter
import recommend.RecommendAdViewHolder
import vj.UserCenter
import java.lang.ref.WeakReference
import java.util.UUID
import app.news.detail.NewsDetailWebCallback2 as NewsDetailWebCallback
import app.news.detail.ScrollbarLayoutListener2 as ContentLayoutListener
import app.news.detail.ScrollVisibilityListener as ContentScrollListener
import app.news.detail.DialogLinkSpan as ContactUsSpan

/**
 * Fragment that starts with the web page and later hands the article to the paragraph list,
 * sharing adParagraphs and adapter with its base class.
 */
class NewsContentWebFragment : BaseNewsContentFragment<ViewBinding>() {

    /**
     * Set in refreshContent from the binding, so it stays null until that runs.
     */
    var webView: NestedScrollingNewsWebView? = null
    /**
     * True once webContentLoadComplete has removed the web container and shown the first
     * paragraph; a font change clears it so that step can run again.
     */
    var contentLoaded = false
    /**
     * Keeps loadUrl to one call per fragment instance even when refreshContent runs again; while
     * it is false, initContentState shows the loading view.
     */
    var linkLoaded = false

    /** The page's scroll offset kept across "see full page", restored once the page grows. */
    var scrollDepth = 0


    var pendingReport2 = false
    /**
     * When false, onContentHeightChanged does not send WebNewsEvent for short pages.
     */
    var showWebNewsEvent = true
    var showRecommend = true
    var lastWebScrollY = 0
    var lastListOffset = 0

    // 阅读进度的最大值
    var maxScrollProgress = 0

    /**
     * Returns the highest read threshold seen so far, not the current one: if an earlier call
     * stored 100 and now computeReadThreshold gives 50, 100 is still returned.
     */
    override fun getPageSource(): Int {
        val current = computeReadThreshold()
        if (current > maxScrollProgress) {
            maxScrollProgress = current
        }
        return maxScrollProgress
    }

    override fun onDataLoaded() {
    }

    /**
     * While false, onContentHeightChanged still computes contentHeight but leaves the WebView's
     * maxContentHeight unchanged.
     */
    var heightSyncEnabled: Boolean = false
    /**
     * Page height in device pixels, as computed by onContentHeightChanged from the script's CSS
     * values.
     */
    var contentHeight: Int = 0

    override fun refreshContent() {
        news?.onlyIdTitle()

        val binding = binding as? FragmentNewsWebContentBinding ?: return
        webView = binding.webView

        // Runs before the listeners and the load, so the loading view is already visible when the
        // first progress callback arrives.
        initContentState()

        // A mutable boolean holder that is only handed to ProgressListener, so that listener can
        // keep a flag across its callbacks.
        val progressRef = Ref.BooleanRef()
        // 暴露 JS 层的 Android.heightDetection(height, scrollHeight)
        binding.webView.addJavascriptInterface(WebContentAppInterface(this), "Android")

        binding.webView.setProgressListener(ProgressListener(binding, this, progressRef))
        binding.webView.setLoadListener(NewsDetailWebCallback(fragment = this, binding = binding))

        val context = requireActivity()
        // WebView settings are applied before the first loadUrl, and before the early return
        // below, so the view is configured even when news is null.
        setupWebView(context, binding.webView)
        val news = this.news ?: return

        if (!linkLoaded) {
            binding.webView.loadUrl(news.linkUrl)
            linkLoaded = true
        }

        // The container's scroll is measured through the list offset (fromWeb = false), not
        // through the WebView's own scrollY.
        binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            updateBackTopVisibility(fromWeb = false)
        }

        val mediaSource =
            this.getString(com.zaldatix.android.brivobex.R.string.App_MediaSource_Contact)
        val readAD =
            this.getString(com.zaldatix.android.brivobex.R.string.App_WebView_ReadAD, mediaSource)
        // Only the media-source text inside the formatted App_WebView_ReadAD string becomes
        // clickable and colored; the string is expected to contain mediaSource, because the span
        // range starts at its first index.
        val span = SpannableString(readAD)
        val start = readAD.indexOf(mediaSource)
        val end = start + mediaSource.length
        span.setSpan(ContactUsSpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(binding.tvSeeFull.context.getColor(com.zaldatix.android.brivobex.R.color.c5)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvSeeFull.text = span
        // LinkMovementMethod is what lets the ContactUsSpan receive taps inside the TextView.
        binding.tvSeeFull.movementMethod = LinkMovementMethod.getInstance()
        binding.tvSeeFull.setOnTouchListener(ClickableSpanTouchListener)

        // Fills the source avatar and the follow button from the loaded news item.
        setLikeShareVisible(news)

        // 关注
        setOnSingleClick(binding.actionFollow, FollowClickHandler(this@NewsContentWebFragment, binding, news))
        // 媒体来源
        setOnSingleClick(binding.mediaLayout, MediaSourceClickAction(this@NewsContentWebFragment, binding, news))
        // 查看完整页面
        setOnSingleClick(binding.tvSeeFullPage, SeeFullPageClickAction(this@NewsContentWebFragment, binding))
    }

    /**
     * Subscribes to font-size changes for as long as the fragment is at least CREATED, delivering
     * them on the main thread.
     */
    override fun initViews() {
        // 字体大小调整
        EventBusProvider.instance.getCore()?.observeEvent(
            this,
            NewsFontChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: NewsFontChangeEvent ->
            if (contentLoaded) {
                // Clearing the flag first lets webContentLoadComplete(true) pass its guard and
                // rebuild the first paragraph; reloadFontGear runs before that rebuild so the new
                // paragraph uses the new size.
                contentLoaded = false
                adapter?.reloadFontGear()
                webContentLoadComplete(true)
                adapter?.notifyDataSetChanged()
            }
            // Reads the stored font gear and falls back to 2 when the key is missing or MMKV
            // throws; the WebView gets the value even when the list was not rebuilt.
            val ms = try {
                MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
            } catch (e: Exception) {
                e.toString()
                2
            }
            (binding as? FragmentNewsWebContentBinding)?.let { bing ->
                NewsWebView.setFontGear(ms, bing.webView)
            }
        }
    }

    /**
     * Does its work only when the binding is present, content is not loaded yet and x is true; the
     * progress update at the end runs in every case.
     */
    override fun webContentLoadComplete(x: Boolean) {
        lifecycleScope.launch(Dispatchers.IO + CoroutineHelper.exceptionHandler) {
            val binding = binding as? FragmentNewsWebContentBinding
            if (binding != null && !contentLoaded && x) {
                // View changes are switched to Main because the coroutine runs on IO; removing
                // clWeb leaves the list as the visible content.
                withContext(Dispatchers.Main) {
                    binding.mediaContainer.visibility = View.GONE
                    if (binding.scrollView.indexOfChild(binding.clWeb) != -1) {
                        binding.scrollView.removeView(binding.clWeb)
                    }
                }
                // Set on the IO thread after the UI switch, so a second call that arrives while
                // paragraphs are being built skips the removal and rebuild.
                contentLoaded = true
                val news = news
                if (news != null) {
                    var list = ArrayList<ParagraphModel>()
                    // Paragraphs are built only while the fragment is attached, because
                    // requireActivity would throw otherwise; when it is detached, the list stays
                    // empty.
                    if (this@NewsContentWebFragment.news != null && isAdded && activity != null) {
                        list = ParagraphBuilder.buildParagraphs(
                            requireActivity(),
                            this@NewsContentWebFragment.news!!,
                            forceImage
                        )
                    }
                    // Only the head of the built list is used. An empty list or a non-first head
                    // gives a new FirstParagraph from news.content; a FirstParagraph head is
                    // reused with its status changed.
                    val paragraph = if (list.isEmpty()) {
                        ParagraphModel.FirstParagraph(news, news.content, "status_compliance")
                    } else {
                        val model = list[0]
                        if (model is ParagraphModel.FirstParagraph) {
                            model.status = "status_compliance"
                            model
                        } else {
                            ParagraphModel.FirstParagraph(news, news.content, "status_compliance")
                        }
                    }
                    withContext(Dispatchers.Main) {
                        try {
                            // Removes any earlier first paragraph so repeated calls keep exactly
                            // one at index 0; for example, [First, Recommend, Last] becomes
                            // [Recommend, Last] and then [newFirst, Recommend, Last].
                            adParagraphs.removeIf { IsFirstParagraphPredicate(it) }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        adParagraphs.add(0, paragraph)
                        // A copy is submitted because ListAdapter skips diffing when it gets the
                        // same list instance it already holds.
                        adapter?.submitList(adParagraphs.toList())
                        try {
                            // The loading layout stays 500ms longer, so it hides only after the
                            // list has had time to draw.
                            binding.scrollView.postDelayed({
                                binding.loadLayout.visibility = View.GONE
                            }, 500L)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            val progress = computeReadThreshold()
            if (maxScrollProgress < progress) {
                maxScrollProgress = progress
            }
        }
    }

    /**
     * Touches the views only for items whose objType equals ObjTypeEnum.New.type. followed == 1
     * shows the Following text in t4; any other value shows Follow in c5.
     */
    fun setLikeShareVisible(it: News) {
        val binding = binding as? FragmentNewsWebContentBinding ?: return

        if (it.objType == ObjTypeEnum.New.type) {
            binding.sourceIcon.setData(it, this, binding.sourceName)

            binding.actionFollow.visibility = View.VISIBLE

            if (it.followed == 1) {
                binding.actionFollow.text = binding.actionFollow.context.getString(com.zaldatix.android.brivobex.R.string.App_Following)
                binding.actionFollow.setTextColor(ContextCompat.getColor(binding.actionFollow.context, com.zaldatix.android.brivobex.R.color.t4))
            } else {
                binding.actionFollow.text = binding.actionFollow.context.getString(com.zaldatix.android.brivobex.R.string.App_Common_Follow)
                binding.actionFollow.setTextColor(ContextCompat.getColor(binding.actionFollow.context, com.zaldatix.android.brivobex.R.color.c5))
            }
        }
    }

    /**
     * Stores the list's pixel offset in the base class's scrollY; it is 0 when the binding is not
     * this layout.
     */
    override fun saveScrollState() {
        val binding = binding as? FragmentNewsWebContentBinding
        scrollY = binding?.listContent?.computeVerticalScrollOffset() ?: 0
    }

    /**
     * The base class runs first, and then the list gets whatever adapter is set at that moment.
     */
    override fun readArguments() {
        super.readArguments()
        val binding = binding as? FragmentNewsWebContentBinding ?: return
        binding.listContent.adapter = adapter
        // A null item animator turns off change animations, so whole-list resubmits do not flash.
        binding.listContent.itemAnimator = null
        val divider = ParagraphDivider(
            requireContext(),
            dp(6).toInt(),
            ContextCompat.getColor(requireContext(), R.color.c1_1)
        )
        divider.checkDraw = true
        divider.drawChecker = object : ParagraphDivider.DrawChecker {
            // The decoration gives an adapter position; a missing adapter or a null item means the
            // divider is drawn.
            override fun shouldDraw(position: Int): Boolean {
                // Adapter 为 null 时默认绘制
                val adapter = adapter ?: return true
                val item = adapter.currentList[position] as ParagraphModel?
                return item?.checkDrawDividerWeb() ?: true
            }
        }
        binding.listContent.addItemDecoration(divider)
        // The wrapper layout manager is set after the adapter and divider; attachScrollBar then
        // ties the standalone scrollbar to this list.
        binding.listContent.layoutManager = LinearLayoutManagerWrapper(requireContext())
        // 绑定独立滚动条
        attachScrollBar(binding.scrollbar, binding.listContent)
    }

    override fun observeEvents() {
        super.observeEvents()
        val binding = binding as? FragmentNewsWebContentBinding ?: return

        // Captured by the listener below and summed from every dy, so it is the list's total
        // scroll since observeEvents ran, starting at 0.
        var scrolledY = 0
        // 监听 WebView 内部滚动 -> 控制返回顶部按钮显示
        binding.webView.setOnScrollChangedCallback(NewsWebView.OnScrollChangedCallback { _ ->
            updateBackTopVisibility(fromWeb = true)
        })

        // Watches the outer container's scroll through its view tree, separate from the
        // container's own scroll listener set in refreshContent.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(ContentScrollListener(binding, this))

        // The base class's shared scrollListener is added before the local one, so it gets each
        // event first.
        binding.listContent.addOnScrollListener(scrollListener)
        // 记录可见范围与累计滚动距离
        binding.listContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // The visible range is refreshed on every state change, but it is reported
                    // only when the list goes idle.
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    // Reporting, progress updates and read checks happen only after the scrolling
                    // stops.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportVisibleItems(recyclerView, firstVisiblePosition, lastVisiblePosition, layoutManager)
                        val progress = computeReadThreshold()
                        if (maxScrollProgress < progress) {
                            maxScrollProgress = progress
                        }
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateBackTopVisibility(fromWeb = false)
                    // Any pending read check is retried each time scrolling stops.
                    pendingReadNews?.let { checkNewsRead(it) }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // updateScrollProgress gets the running total rather than the single-frame delta.
                scrolledY += dy
                updateScrollProgress(recyclerView, scrolledY)
                onListScrolled(recyclerView)
            }
        })

        // Each layout pass of the list goes to ContentLayoutListener along with the binding.
        binding.listContent.viewTreeObserver.addOnGlobalLayoutListener(ContentLayoutListener(this, binding))
    }

    /**
     * Scrolls the first visible ad or recommend holder to the top of the list after a tap on the
     * source link.
     */
    override fun actionAfterClickReadSource() {
        val adapter = adapter ?: return
        try {
            val data = adapter.currentList
            // 找到推荐广告项的位置
            val pos = data.indexOfFirst {
                it is ParagraphModel.AdItemRecommendNews
            }

            // At position 0 the recommend item is already at the head, so nothing is done.
            if (pos != 0) {

                val binding = binding as? FragmentNewsWebContentBinding ?: return

                val llm = binding.listContent.layoutManager as? LinearLayoutManager ?: return
                val first = llm.findFirstVisibleItemPosition()
                val last = llm.findLastVisibleItemPosition()
                var offsetsBy = 0
                var found = false
                // Scans the visible positions from top to bottom, and the first
                // RecommendAdViewHolder or AdViewHolder wins.
                for (i in first..last) {
                    val view = llm.findViewByPosition(i) ?: continue
                    val holder = binding.listContent.getChildViewHolder(view)
                    if (holder is RecommendAdViewHolder) {
                        // The view's top is its distance from the list's top edge, so scrolling by
                        // it brings the view to the top; a top of 340 scrolls 340px.
                        offsetsBy = view.top
                        found = true
                        break
                    }
                    if (holder is AdViewHolder) {
                        offsetsBy = view.top
                        found = true
                        break
                    }
                    if (i == last) break
                }

                // If a visible ad was found, the list smooth-scrolls it to the top after 200ms.
                // Otherwise, if the recommend item exists, it jumps to pos, waits 200ms for layout,
                // and calls itself again so the item is found on screen.
                lifecycleScope.launch {
                    if (found) {
                        delay(200L)
                        binding.listContent.smoothScrollBy(0, offsetsBy)
                    } else if (pos > 0) {
                        binding.listContent.scrollToPosition(pos)
                        delay(200L)
                        // The retry repeats while no ad holder is visible and pos is above 0.
                        actionAfterClickReadSource()
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds the inflated layout by hand, looking up each required view in order; id always holds
     * the id being looked up, so the exception names the first one that is missing.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(
            R.layout.fragment_news_web_content, null, false
        )
        var id = R.id.action_follow
        run missingId@{
            val actionFollow = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.cl_web
            val clWeb = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingId
            id = R.id.list_content
            val listContent = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@missingId
            id = R.id.ll_see_full
            // ll_see_full and loading must exist but are not kept in the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.load_bar
            val loadBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@missingId
            id = R.id.load_layout
            val loadLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missingId
            id = R.id.loading
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missingId
            id = R.id.media_container
            val mediaContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missingId
            id = R.id.media_layout
            val mediaLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missingId
            id = R.id.scroll_view
            val scrollView = ViewBindings.findChildViewById<NestedScrollingContainer>(view, id) ?: return@missingId
            id = R.id.scrollbar
            val scrollbar = ViewBindings.findChildViewById<StandaloneScrollBar>(view, id) ?: return@missingId
            id = R.id.source_icon
            val sourceIcon = ViewBindings.findChildViewById<AvatarView>(view, id) ?: return@missingId
            id = R.id.source_name
            val sourceName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.tv_see_full
            val tvSeeFull = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.tv_see_full_page
            val tvSeeFullPage = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.view_cover
            val viewCover = ViewBindings.findChildViewById<View>(view, id) ?: return@missingId
            id = R.id.web_view
            val webView = ViewBindings.findChildViewById<NestedScrollingNewsWebView>(view, id) ?: return@missingId
            // The layout's root must be a FrameLayout, because the cast fails otherwise.
            return FragmentNewsWebContentBinding(
                view as FrameLayout,
                actionFollow,
                clWeb,
                listContent,
                loadBar,
                loadLayout,
                mediaContainer,
                mediaLayout,
                scrollView,
                scrollbar,
                sourceIcon,
                sourceName,
                tvSeeFull,
                tvSeeFullPage,
                viewCover,
                webView
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Removes the "Android" bridge added in refreshContent, so the page can no longer call
     * heightDetection.
     */
    override fun onDestroy() {
        super.onDestroy()
        val binding = binding as? FragmentNewsWebContentBinding ?: return
        binding.webView.removeJavascriptInterface("Android")
    }

    /**
     * Does nothing when scrollThreshold is 0. With a threshold of 500, an offset of 600 leaves
     * video full screen, and 1000 also shows the back-to-top button.
     */
    fun updateBackTopVisibility(fromWeb: Boolean) {

        if (scrollThreshold == 0) {
            return
        }
        val binding = binding as? FragmentNewsWebContentBinding ?: return

        // The offset comes from whichever view scrolled: the WebView's scrollY or the list's
        // computed offset.
        val scrollY = if (fromWeb) {
            binding.webView.scrollY
        } else {
            binding.listContent.computeVerticalScrollOffset()
        }

        if (scrollY >= scrollThreshold) {
            exitFullscreen()
        }

        if (scrollY >= 2 * scrollThreshold) {
            val activity = activity
            if (activity is NewsDetailActivity) {
                val binding = activity.binding
                // Showing the button only when it is GONE means the event is logged and the 200ms
                // fade-in runs once until something hides the button again.
                if (binding.actionTop.visibility == View.GONE) {
                    EventTracker.onEvent(
                        "Back_Top_Show", "From", "NewsDetails"
                    )
                    binding.actionTop.visibility = View.VISIBLE
                    binding.actionTop.animate()
                        .alpha(1f)
                        .setDuration(200)
                        .start()
                }
            }
        }
    }

    /**
     * 阅读判定阈值（百分比）：
     *    - 已点击原文：100
     *    - 网页可滚动：网页底部未超出滚动容器时 100，否则 50
     *    - 其他：15
     */
    fun computeReadThreshold(): Int {
        val binding = binding as? FragmentNewsWebContentBinding
        val progress = if (binding != null) {
            when {
                !originalClicked -> {
                    if (binding.webView.isContentScrollable) {
                        // Compares the on-screen rectangles. With a WebView bottom of 1800 and a
                        // container bottom of 1600, the page still reaches past the visible area,
                        // so the result is 50; a bottom of 1500 gives 100.
                        val rect = Rect()
                        binding.webView.getGlobalVisibleRect(rect)
                        val rect1 = Rect()
                        binding.scrollView.getGlobalVisibleRect(rect1)
                        if (rect.bottom >= rect1.bottom) 50.0 else 100.0
                    } else {
                        15.0
                    }
                }
                else -> {
                    100.0
                }
            }
        } else {
            15.0
        }

        // The branch values are whole numbers, so rint only turns them into an Int.
        return Math.rint(progress).toInt()
    }

    /**
     * The heights arrive in CSS pixels from the page script and are scaled by screen density to
     * device pixels.
     */
    fun onContentHeightChanged(height: Int, scrollHeight: Int) {
        if (!isAdded || this.activity == null) {
            return
        }
        // Stops early when the activity is missing or finishing, because requireActivity is used
        // further down.
        val activity = this.activity ?: return
        if (activity.isFinishing) {
            return
        }

        val density =
            NewsApplication.getAppContext().resources.displayMetrics.density

        // A non-zero height gets 80 added before scaling: 1000 at density 3 gives 3240. A height
        // of 0 falls back to the scaled scrollHeight.
        val height1 = if (height == 0) 0 else height + 80
        contentHeight = (height1 * density).toInt()

        val scrollHeight = (scrollHeight * density).toInt()
        if (contentHeight == 0) {
            contentHeight = scrollHeight
        }

        val binding = binding as? FragmentNewsWebContentBinding
        if (binding != null && heightSyncEnabled) {
            // maxContentHeight only ever grows here; smaller reports leave it unchanged.
            if (contentHeight > 0 && contentHeight > binding.webView.maxContentHeight) {
                binding.webView.maxContentHeight = contentHeight
            }
        }

        // A page is short when it is below the screen height minus dp(220): on a 2400px screen
        // where dp(220) is 660, anything under 1740 sends WebNewsEvent.
        val maxVisible = NewsUiUtils.getScreenSize(requireActivity()).y - dp(220).toInt()
        if (contentHeight < maxVisible) {
            news?.let {
                if (showWebNewsEvent) {
                    WebNewsEvent.onWebNewsEvent(it)
                }
            }
        }
    }

    /** A page not loaded yet shows its loading view until the article is in. */
    fun initContentState() {
        // Skips once the link has been loaded, so a later refresh does not show the loading view
        // again.
        if (!linkLoaded) {
            contentLoaded = false
            (binding as? FragmentNewsWebContentBinding)?.loadLayout?.visibility = View.VISIBLE
        }
    }

    /** The media of the shown news was followed or unfollowed: its follow button shows the change. */
    fun onNewsFollowed(news: News) {
        setLikeShareVisible(news)
    }

    /** Leaves full screen video of the article page. */
    fun exitFullscreen() {
        (binding as? FragmentNewsWebContentBinding)?.webView?.exitFullscreen()
    }

    /**
     * Used by removeIf in webContentLoadComplete to find the list's first-paragraph entries.
     */
    object IsFirstParagraphPredicate : (ParagraphModel) -> Boolean {
        override fun invoke(p1: ParagraphModel): Boolean {
            return p1 is ParagraphModel.FirstParagraph
        }
    }

    companion object {
        const val initialFlag = 0
    }

    /**
     * Creates a new adapter each call, with the two leading arguments null; readArguments attaches
     * whatever adapter is set when it runs.
     */
    override fun loadNewsContent() {
        val context = requireActivity()
        adapter = NewsDetailAdapter(
            null,
            null,
            context,
            itemClickListener,
            imageLoadListener
        )
    }

    /**
     * Changes the caller's list by appending the current adParagraphs, such as the recommend and
     * end items, after the given paragraphs.
     */
    override fun onParagraphsLoaded(paragraphs: ArrayList<ParagraphModel>) {
        paragraphs.addAll(adParagraphs)
    }

    /**
     * Runs only for this layout's binding. lifecycleScope cancels the job when the fragment is
     * destroyed, and the handler catches its exceptions.
     */
    fun launchContentJob() {
        if (binding !is FragmentNewsWebContentBinding) return
        lifecycleScope.launch(CoroutineHelper.exceptionHandler) {
            appendEndParagraphs()
        }
    }

    /**
     * Adds a recommend item for non-VIP users when linkUrlContainYoutube() is false, then the end
     * paragraph, and then submits a copy; onParagraphsAppended runs even when news is null.
     */
    private suspend fun appendEndParagraphs() {
        val news = news

        if (news != null) {
            if (!UserCenter.isVip() && !news.linkUrlContainYoutube()) {
                // A random UUID gives each recommend item its own id, so the list diff treats it
                // as a new entry.
                val id = UUID.randomUUID().toString()
                adParagraphs.add(ParagraphModel.AdItemRecommendNews(id))
            }

            // 加入新闻流结束段落
            adParagraphs.add(ParagraphModel.NewsLastParagraph(news, ""))

            withContext(Dispatchers.Main) {
                adapter?.submitList(adParagraphs.toList())
            }
        }
        onParagraphsAppended()
    }

    /**
     * Class WebContentAppInterface
     *
     * 作用：
     *    - WebView 端 JS 通过 `window.Android.heightDetection(height, scrollHeight)` 调用进来，
     *      回传的高度交给 [NewsContentWebFragment.onContentHeightChanged] 处理。
     *
     * 注意：
     *    - 只持有 Fragment 的弱引用，Fragment 已回收时直接忽略。
     */
    class WebContentAppInterface(fragment: NewsContentWebFragment) {
        /**
         * A weak reference lets the WebView hold this bridge without keeping a destroyed fragment
         * in memory.
         */
        private val fragmentRef: WeakReference<NewsContentWebFragment> =
            WeakReference(fragment)

        @JavascriptInterface
        fun heightDetection(height: Int, scrollHeight: Int) {
            // 注意：该方法运行在 WebView 内部线程，需要切换到主线程执行 Android View 操作
            val fragment = fragmentRef.get() ?: return
            // lifecycleScope runs this on the main thread and is cancelled once the fragment is
            // destroyed, so a late report does not reach onContentHeightChanged.
            fragment.lifecycleScope.launch {
                // 进入主线程后更新滚动相关状态/ UI
                fragment.onContentHeightChanged(height, scrollHeight)
            }
        }
    }
}
