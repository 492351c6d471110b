/*
 * Shows a list of top news rows whose layout, reporting labels and extra listeners depend on the
 * "from" argument given to newInstance. setupViews builds the adapter and scroll listeners, then
 * starts a load through the view model. Every load result reaches the screen through the news
 * LiveData observer set in setupListeners. Block events filter rows already on screen. Exposure is
 * tracked two ways: onResume to onPause timing reports show time while isExposureShowing is true,
 * and checkExposure reports each fully visible news row, posted after a 500 ms delay.
 */
package news.top

import com.zaldatix.android.brivobex.core.eventbus.subscribe
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.binding.TagsHolderBinding
import app.binding.TopNewsBinding
import app.city.TopNewsAdapter
import app.talmeren.ClickListener
import app.debug.FragmentClickHandler
import app.hotnews.HotNewsViewModel
import app.selnetix.TrackingEvent
import app.news.adapter.HotSearchState
import app.news.detail.NewsDetailNavigator
import app.newsfeed.viewholder.NewsCompactViewHolder
import app.task.coroutines.allTaskDone
import app.ui.task.EmptyView
import app.util.BlockUserHelper
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import app.util.UpEventHelper
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.FollowTagEvent
import com.zaldatix.android.brivobex.core.eventbus.TaskCompleteEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.TopNewsModel
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * TopNews 列表容器。
 */
class TopNewsFragment : BaseFragment<TopNewsBinding>() {
    private val nestedScrollKey = "KEY_IS_NESTED_SCROLLING_ENABLED"
    private val fromKey = "KEY_FROM"
    private val viewModel by viewModels<HotNewsViewModel>()
    /**
     * Created on first access. It inflates the tag holder straight into flyHotKey (attach is
     * true), so reading it a second time reuses the same rows instead of inflating again.
     */
    val flyHotKeyLazy = lazy {
        HotSearchState(
            TagsHolderBinding.inflate(LayoutInflater.from(context), binding?.flyHotKey, true),
            HotKeywordClickAction(this),
        )
    }
    /**
     * Start of the current show-time span. It is set in onResume or through exposureStartTime and
     * read in onPause.
     */
    private var lastResumeTime = 0L
    /**
     * Whether onPause should report show time. It is true on a fresh start and restored from saved
     * state otherwise.
     */
    private var isExposureShowing = false
    /**
     * Reads the "from" argument once. When it is absent the fragment behaves as the "Search"
     * variant.
     */
    private val sourceLazy = lazy { arguments?.getString(fromKey) ?: "Search" }
    var onTopNewsUpdated: ((List<TopNewsModel>) -> Unit)? = null
    /**
     * Empty placeholder with the no-data text and image, attached to scrollView. It is created
     * only when first read.
     */
    val noDataLazy = lazy {
        EmptyView(requireContext()).apply {
            showEmpty(R.string.App_NoData, R.drawable.list_hot_no, 0)
            attachTo(binding?.scrollView)
        }
    }
    var adapter: TopNewsAdapter? = null
    private var onHeightChanged: ((Int) -> Unit)? = null
    var hasLoaded = false
    /**
     * Bound to the main looper, so the exposure check posted through onTabShown runs on the UI
     * thread.
     */
    var handler: Handler = Handler(Looper.getMainLooper())

    private val exposureRunnable = Runnable { checkExposure() }

    /**
     * Lazy so setupViews registers one shared listener instance.
     */
    private val scrollListenerLazy = lazy { VisibleItemsScrollListener(this) }

    override fun createBinding(): TopNewsBinding = TopNewsBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding?.let { bd ->
            if (from == "Me" || from == "home_top_news") {
                bd.hotTitle.visibility = View.GONE
                bd.hotMore.visibility = View.GONE
                bd.root.setBackgroundResource(R.color.c1)
            }

            bd.swipeRefresh.apply {
                setColorSchemeColors(
                    ContextCompat.getColor(requireContext(), R.color.c5),
                )
                setOnRefreshListener {
                    // Pull to refresh asks for the same reload as refreshData.
                    viewModel.loadTopNews(isRefresh = true)
                }
                // Pull to refresh is only offered for the home top news tab. Other variants reload
                // only through refreshData.
                isEnabled = from == "home_top_news"
            }

            bd.mainMenu.actionMap.visibility = if (from == "home_top_news") View.VISIBLE else View.GONE
            bd.mainMenu.actionTask.visibility = if (from == "home_top_news") View.VISIBLE else View.GONE
            // 820 dp converted to pixels, the fixed height used by the two home variants.
            val ds = NewsUiUtils.dpToPx(820).toInt()
            if (from == "home_follow_empty") {
                // Heights are set just before the first draw, when the views are laid out in their
                // parent. onHeightChanged then tells a listener, if one is set, the same pixel
                // value.
                bd.clContentLayout.doOnPreDraw {
                    bd.root.layoutParams.height = ds
                    bd.clContentLayout.layoutParams.height = ds
                    bd.swipeRefresh.layoutParams.height = ds
                    bd.nestedScrollView.layoutParams.height = ds
                    bd.scrollView.layoutParams.height = ds
                    onHeightChanged?.invoke(ds)
                }
            } else if (from == "home_top_news") {
                bd.scrollView.layoutParams.height = ds
            }
            // With no item animator, lists submitted after a reload or block filter swap rows in
            // place without change animations.
            bd.rvHotNews.itemAnimator = null

            adapter = TopNewsAdapter(requireContext(), {
                view,
                obj,
                event,
                ->
                if (!NewsUiUtils.isRapidTap()) {
                    when (event) {
                        TrackingEvent.CLICK_NEW -> {
                            if (obj is News) {
                                // Maps the entry point to the detail screen's source label, and
                                // logs the click for the four known variants. "Search" is logged
                                // as "Search" but passed on as "SearchTop". An unknown variant
                                // falls to "SearchTop" and logs no click event.
                                val eventFrom = when (from) {
                                    "Me" -> {
                                        UpEventHelper.reportEventWithValue("TopNews_Click", "From", "Me_Topnews")
                                        "Me_Topnews"
                                    }

                                    "home_top_news" -> {
                                        UpEventHelper.reportEventWithValue("TopNews_Click", "From", "Topnews_Module")
                                        "home_top_news"
                                    }

                                    "home_follow_empty" -> {
                                        UpEventHelper.reportEventWithValue("TopNews_Click", "From", "Following_Topnews")
                                        "home_follow_empty"
                                    }

                                    "Search" -> {
                                        UpEventHelper.reportEventWithValue("TopNews_Click", "From", "Search")
                                        "SearchTop"
                                    }

                                    else -> "SearchTop"
                                }
                                RecommendModuleActionEvent.onEvent(getSourceTag(), "top", "click", obj)

                                NewsDetailNavigator.launch(
                                    requireActivity(),
                                    NewsDetailNavigator.IntentParams().apply {
                                        newsAutoId = obj.id
                                        newsId = obj.newsId
                                        upEventFrom = eventFrom
                                        // History rows open in the historyToday mode and all other
                                        // rows open in foryou.
                                        forceType = if (obj.isHistoryNews()) "historyToday" else "foryou"
                                        recommendSource = 3
                                    }
                                )
                            }
                        }
                        // Other events of a top news row need no handling here.
                        else -> {}
                    }
                }
            }, { view, obj, event ->
                if (event == TrackingEvent.LOAD_CACHE_IMAGE && obj is News && view is ShapeableImageView) {
                    NewsUiUtils.loadFallbackImage(obj, view, lifecycleScope)
                }
                if (event == TrackingEvent.LOAD_CACHE_IMAGE_SPEC && obj is News && view is ShapeableImageView) {
                    NewsUiUtils.loadFallbackImage(obj, view, lifecycleScope)
                }
            })
            bd.rvHotNews.adapter = adapter

            // The fallback to true applies only when there are no arguments at all. A bundle
            // without the key yields false.
            bd.rvHotNews.isNestedScrollingEnabled = arguments?.getBoolean(nestedScrollKey) ?: true

            bd.rvHotNews.addOnScrollListener(
                scrollListenerLazy.value,
            )

            bd.nestedScrollView.setOnScrollChangeListener(
                ScrollDebounceListener(this),
            )
        }
        // The first load always runs here, so a new view shows the refresh spinner until data
        // arrives.
        refreshData()
    }

    override fun setupListeners() {
        binding?.mainMenu?.actionMap?.setOnDebouncedClickListener {
            SafetyMapActivity.navigator.start(activity = requireActivity(), from = "Home")
        }
        binding?.mainMenu?.actionTask?.setOnDebouncedClickListener {
            activity?.let {
                UpEventHelper.reportEventWithValue("PointsIcon_Click", "From", "Home")
                TaskActivity.start(it, "Home_PointsIcon")
            }
        }
        // The two "more" links use separate handlers, told apart by the number passed with the
        // fragment.
        binding?.tvMore?.setOnClickListener(FragmentClickHandler(this, 2))
        binding?.hotMore?.setOnClickListener(ClickListener(this, 1))

        // On a block event, SearchTopNews rows whose news is now blocked are dropped and rows of
        // any other kind are kept. For example, a list of [header, newsA, newsB] with newsB
        // blocked becomes [header, newsA].
        EventBusHolder.getBus()?.subscribe<BlockMediaEvent>(this, BlockMediaEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            val newsMutableList =
                adapter?.currentList?.mapNotNull { if (it is TopNewsModel.SearchTopNews) if (!BlockUserHelper.isNewsBlocked(it.news)) it else null else it } ?: mutableListOf()
            adapter?.submitList(newsMutableList)
        }
        EventBusHolder.getBus()?.subscribe<BlockUserEvent>(this, BlockUserEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            val newsMutableList =
                adapter?.currentList?.mapNotNull { if (it is TopNewsModel.SearchTopNews) if (!BlockUserHelper.isNewsBlocked(it.news)) it else null else it } ?: mutableListOf()
            adapter?.submitList(newsMutableList)
        }
        // Observed with the fragment as owner, not the view, so it is registered once per
        // fragment. Each emission is applied by TopNewsListUpdate in a coroutine.
        viewModel.newsLiveData.observe(this) { list ->
            lifecycleScope.launch { TopNewsListUpdate(this@TopNewsFragment, list)() }
        }
        // Only the Search variant shows hot keywords. It loads them now and rebuilds them in the
        // view scope when a tag follow changes; without a live view that rebuild is skipped.
        if (from == "Search") {
            EventBusHolder.getBus()?.subscribe<FollowTagEvent>(this, FollowTagEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch { HotSearchInitCoroutine(this@TopNewsFragment)() }
            }
            lifecycleScope.launch { LoadHotKeyCoroutine(this@TopNewsFragment)() }
        }
        // Unlike the other subscriptions this one is not tied to a lifecycle state, so the task
        // dot is refreshed whenever a task completes.
        EventBusHolder.getBus()?.observeEventAnyState<TaskCompleteEvent>(this, TaskCompleteEvent::class.java.name, Dispatchers.Main.immediate, false) {
            updateTaskDot()
        }
    }

    fun refreshData() {
        binding?.swipeRefresh?.isRefreshing = true
        // The home top news variant hides its "more" link while a reload is in flight.
        if (from == "home_top_news") {
            binding?.tvMore?.visibility = View.GONE
        }
        viewModel.loadTopNews(isRefresh = true)
    }

    fun checkExposure() {
        binding?.let { bd ->
            val visibleItemRange = bd.rvHotNews
            if (visibleItemRange != null) {
                // Only a LinearLayoutManager can report the visible range. With any other manager
                // nothing is reported.
                val layoutManager = visibleItemRange.layoutManager as? LinearLayoutManager
                if (layoutManager != null) {
                    reportExposure(visibleItemRange, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), layoutManager)
                }
            }
        }
    }

    fun updateTaskDot() {
        binding?.let { bd ->
            lifecycleScope.launch {
                // Runs the suspending check in the lifecycle scope. The dot is hidden only when
                // every task is done.
                val isAllDone = allTaskDone()
                withContext(Dispatchers.Main) {
                    if (isAllDone) {
                        bd.mainMenu.ivDot.visibility = View.GONE
                    } else {
                        bd.mainMenu.ivDot.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to true when there is no saved state, so a freshly created fragment counts as
        // showing.
        isExposureShowing = savedInstanceState?.getBoolean("exposure_current_show_fragment") ?: true
    }

    override fun onPause() {
        super.onPause()
        if (isExposureShowing) {
            UpEventHelper.reportShowTimes(lastResumeTime, System.currentTimeMillis(), "TopNews")
        }
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
        // Delayed so the list has laid out its rows before visibility is measured.
        binding?.rvHotNews?.postDelayed({
            checkExposure()
        }, 500)
        // Both steps touch views, so they run only while a binding exists.
        binding?.let { bd ->
            updateTaskDot()
            bd.mainMenu.giftAnimation.playAnimation()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("exposure_current_show_fragment", isExposureShowing)
    }

    /**
     * Walks positions first to last inclusive. For example, first 2 and last 4 checks 2, 3 and 4.
     * Only rows that are fully on screen, held by a NewsCompactViewHolder and carrying a non-null
     * news report "show". A range where first is greater than last reports nothing.
     */
    fun reportExposure(recyclerView: RecyclerView, firstVisibleItemPosition: Int, lastVisibleItemPosition: Int, layoutManager: LinearLayoutManager) {
        var firstVisibleItemPosition2 = firstVisibleItemPosition
        if (firstVisibleItemPosition <= lastVisibleItemPosition) {
            while (true) {
                val findViewByPosition = layoutManager.findViewByPosition(firstVisibleItemPosition2)
                if (findViewByPosition != null) {
                    val findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition2)
                    if (findViewHolderForAdapterPosition != null && NewsUiUtils.isFullyVisible(findViewByPosition) && findViewHolderForAdapterPosition is NewsCompactViewHolder) {
                        val news = findViewHolderForAdapterPosition.news
                        if (news != null) {
                            RecommendModuleActionEvent.onEvent(getSourceTag(), "top", "show", news)
                        }
                    }
                }
                // The loop ends on the last position, not before it, so the last visible row is
                // also checked.
                if (firstVisibleItemPosition2 == lastVisibleItemPosition) {
                    return
                }
                firstVisibleItemPosition2++
            }
        }
    }

    val from: String
        get() = sourceLazy.value

    /**
     * Label sent with click and show events. For example, "home_top_news" maps to "TopList", and
     * any unknown variant maps to "Search".
     */
    fun getSourceTag(): String {
        return when (from) {
            "Me" -> "Me"
            "Search" -> "Search"
            "home_top_news" -> "TopList"
            "home_follow_empty" -> "Following"
            else -> "Search"
        }
    }


    /** The show-time start and the exposure flag, as the home pager sets them on entering or leaving this tab. */
    var exposureStartTime: Long
        get() = lastResumeTime
        set(value) {
            lastResumeTime = value
        }

    var isExposing: Boolean
        get() = isExposureShowing
        set(value) {
            isExposureShowing = value
        }

    /** The exposure check under the name the list update and the scroll listener post it by. */
    val exposureTask: Runnable
        get() = exposureRunnable

    /** The home pager selected this tab: the visible rows are reported once the list has laid out. */
    fun onTabShown() {
        // Removing first means repeated tab selections within 500 ms result in a single exposure
        // check.
        handler.removeCallbacks(exposureRunnable)
        handler.postDelayed(exposureRunnable, 500)
    }

    companion object {
        /**
         * Both arguments are required. "from" selects the variant read by every branch on from,
         * and the flag sets the list's nested scrolling in setupViews.
         */
        fun newInstance(from: String, isNestedScrollingEnabled: Boolean) = TopNewsFragment().apply {
            arguments = Bundle().apply {
                putString(fromKey, from)
                putBoolean(nestedScrollKey, isNestedScrollingEnabled)
            }
        }
    }
}
