/*
 * Provides the shared base for news-list fragments: it builds the feed adapter, swipe-to-refresh,
 * the back-to-top button and the divider rules, then switches between list, empty and no-network
 * views. Subclasses supply the loading hooks (loadFirstPage, loadNextPage, onRefreshRequested,
 * clearSubscriptions) and the page name. Control flows from setupViews into initViews, then from
 * setupListeners into initObservers and observeViewModel, and the first onResume triggers the
 * first load. Event-bus observers redraw the adapter when likes, comments, replies, blocks or
 * deletions happen elsewhere. Card clicks go through handleNewsClick, which picks a target screen
 * from the TrackingEvent type.
 */
package app.selnetix

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.binding.NewsListBinding
import app.home.NewsFragment
import app.city.NewsExposureTracker
import app.city.NewsFeedAdapter
import app.news.detail.NewsDetailNavigator
import app.ui.task.EmptyView
import app.ui.task.NoNetworkView
import app.util.UpEventHelper
import app.util.dpToPx
import app.util.NewsUiUtils.loadFallbackImage as loadCachedImage
import app.util.setOnDebouncedClickListener as setOnSafeClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.DelUserContentEvent
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent
import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import com.zaldatix.android.brivobex.ui.election.ElectionDiscussFactionActivity
import com.zaldatix.android.brivobex.ui.news.hot.HotNewsActivity
import com.zaldatix.android.brivobex.ui.post.SubjectNewsActivity
import decor.DividerDecoration
import election.PoliticalParty
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.dialog.FavorNewsDialog

/**
 * 新闻列表 Fragment 基类。
 * 封装 RecyclerView 布局、下拉刷新、无网络/空数据/内容状态切换以及事件总线订阅。
 */
abstract class BaseNewsListFragment(
    val fromSource: String,
) : BaseFragment<NewsListBinding>() {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * The system recreates fragments through a no-argument constructor, and this one fixes
     * fromSource to "NewsList".
     */
    constructor() : this("NewsList")

    /**
     * Passed on to the news detail screen when a regular news card is opened.
     */
    var sourceTag: String? = null

    /**
     * Created on the first long press and then reused, with its news swapped on each press.
     */
    var favorFragment: FavorNewsDialog? = null
    var adapter: NewsFeedAdapter? = null
    /**
     * The no-network and empty views start null and are built the first time they are needed.
     */
    var noNetworkView: NoNetworkView? = null
    var emptyView: EmptyView? = null
    /**
     * Guards onResume so that loadFirstPage runs only on the first resume.
     */
    var hasLoaded = false
    /**
     * Passed on to the news detail screen together with sourceTag.
     */
    var channelName: String = ""

    /** Set when a load is to be retried once the network comes back. */
    var reloadOnNetworkAvailable = false

    /** 刷新回调：默认调用 onRefreshRequested（子类实现重新加载逻辑） */
    var refreshCallback: () -> Unit = {
        onRefreshRequested()
    }

    /**
     * The tracker stores refreshCallback and the actionTop view as they are when it is first read,
     * so assigning refreshCallback later does not reach it. The first read happens when initViews
     * calls addOnScrollListener, while the binding already exists.
     */
    val scrollListener: NewsExposureTracker by lazy {
        val tracker = NewsExposureTracker(
            fromSource,
            refreshCallback,
            binding?.mainMenu?.actionTop,
        )
        tracker.reset()
        tracker
    }

    // ═══ 子类必须实现 ═══

    abstract fun getPageName(): String
    abstract fun loadFirstPage()
    abstract fun loadNextPage()
    abstract fun onRefreshRequested()
    abstract fun clearSubscriptions()

    /** 为 true 时列表不添加分割线 */
    open fun isPrimaryList(): Boolean {
        // Returns true only for NewsFragment instances, and subclasses may override it. When it is
        // true, initViews adds no divider decoration.
        return this is NewsFragment
    }

    // ═══ 生命周期 ═══

    final override fun createBinding(): NewsListBinding = NewsListBinding.inflate(layoutInflater)

    final override fun setupViews() = initViews()

    final override fun setupListeners() {
        // Observers are registered before observeViewModel, so a subclass's ViewModel work can
        // rely on the bus subscriptions already being in place.
        initObservers()
        observeViewModel()
    }

    // 首次 onResume 时触发加载
    override fun onResume() {
        super.onResume()
        // Ads are enabled again on every resume, whether or not the first page has already loaded.
        adapter?.adEnabled = true
        if (!hasLoaded) {
            // hasLoaded is set only after loadFirstPage returns, so an exception thrown there
            // leaves it false and the next resume tries again.
            loadFirstPage()
            hasLoaded = true
        }
        onVisible()
    }

    // ═══ 初始化 ═══

    open fun initViews() {
        adapter = NewsFeedAdapter(
            context = requireContext(),
            onClickLister = { view, any, type ->
                handleNewsClick(view, any, type)
            },
            onFailLoadImage = { view, any, type ->
                if (type == TrackingEvent.LOAD_CACHE_IMAGE && any is News && view is ShapeableImageView) {
                    // The fallback loader runs only for LOAD_CACHE_IMAGE on a News item in a
                    // ShapeableImageView. It uses the fragment's lifecycleScope, so the work stops
                    // when the fragment is destroyed.
                    loadCachedImage(any, view, lifecycleScope)
                }
            },
            from = fromSource,
        )

        binding?.let { b ->
            b.mainMenu.actionTask.visibility = View.GONE
            b.mainMenu.actionMap.visibility = View.GONE
            // The back-to-top button starts hidden and fully transparent. It is handed to the
            // scroll tracker, which gets this view.
            b.mainMenu.actionTop.visibility = View.INVISIBLE
            b.mainMenu.actionTop.alpha = 0f
            b.swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(requireContext(), R.color.c5)
            )
            // The spinner shows from the start, before onResume triggers the first load.
            b.swipeRefresh.isRefreshing = true
            // 注册下拉刷新回调: a pull starts the list again from its first page (loadNextPage in the
            // subclasses); onRefreshRequested is the end of the list's next page
            b.swipeRefresh.setOnRefreshListener { scrollListener.reset(); loadNextPage() }
            b.newsList.apply {
                animation = null
                adapter = this@BaseNewsListFragment.adapter
                addOnScrollListener(scrollListener)
                if (!isPrimaryList()) {
                    addItemDecoration(
                        DividerDecoration(
                            requireContext(),
                            6.dpToPx().toInt(),
                            ContextCompat.getColor(requireContext(), R.color.c1_1)
                        ).also { decoration ->
                            // 由条目自身决定是否绘制分割线
                            decoration.positionFilter = object : DividerDecoration.PositionFilter {
                                // Each item decides whether it gets a divider through
                                // checkDrawDivider. A null adapter, list or item falls back to
                                // true, which draws the divider.
                                override fun accepts(position: Int): Boolean =
                                    this@BaseNewsListFragment.adapter?.currentList?.get(position)?.checkDrawDivider() ?: true
                            }
                        }
                    )
                }
            }
        }
    }

    open fun initObservers() {
        // The subclass's clearSubscriptions runs before any of the observers below are registered.
        clearSubscriptions()
        EventBusHolder.getEventBus()?.observe(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NetworkChangeEvent ->
            if (reloadOnNetworkAvailable) {
                // The flag is cleared on the first network event even when the network is still
                // down. After that, a later "available" event reloads nothing unless the flag is
                // set again.
                reloadOnNetworkAvailable = false
                if (event.isAvailable) {
                    loadNextPage()
                }
            }
        }
        binding?.let { binding ->
            binding.mainMenu.actionTop.setOnSafeClickListener {
                try {
                    // The click is logged, the list jumps to position 0 and the button is hidden.
                    // Any exception is printed and swallowed, so a failed scroll does not crash
                    // the app.
                    UpEventHelper.onEvent("Back_Top_Click", "From", fromSource)
                    binding.newsList.scrollToPosition(0)
                    binding.mainMenu.actionTop.visibility = View.INVISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        EventBusHolder.getEventBus()?.observe(
            this,
            LikeShareEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: LikeShareEvent ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                adapter?.notifyDataSetChanged()
            }
        }
        EventBusHolder.getEventBus()?.observe(
            this,
            AddReplyEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: AddReplyEvent ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launchWhenResumed {
                adapter?.notifyDataSetChanged()
            }
        }
        EventBusHolder.getEventBus()?.observe(
            this,
            AddCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: AddCommentEvent ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launchWhenResumed {
                adapter?.notifyDataSetChanged()
            }
        }
        EventBusHolder.getEventBus()?.observe(
            this,
            DelCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: DelCommentEvent ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launchWhenResumed {
                adapter?.notifyDataSetChanged()
            }
        }
        EventBusHolder.getEventBus()?.observe(
            this,
            NoInterestedEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: NoInterestedEvent ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                adapter?.notifyDataSetChanged()
            }
        }
        EventBusHolder.getEventBus()?.observe(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: BlockUserEvent ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                adapter?.notifyDataSetChanged()
            }
        }
        EventBusHolder.getEventBus()?.observe(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: BlockMediaEvent ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                adapter?.notifyDataSetChanged()
            }
        }
        EventBusHolder.getEventBus()?.observe(
            this,
            DelUserContentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: DelUserContentEvent ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    open fun onVisible() {}

    open fun observeViewModel() {}

    // ═══ 点击事件 ═══

    /** 处理新闻卡片所有子视图点击 */
    private fun handleNewsClick(view: View, any: Any?, newsClickEnum: TrackingEvent?) {
        when (newsClickEnum) {
            TrackingEvent.BTN_MOST_DISCUSSED -> {
                // A hard cast, so a payload that is not a News throws here. The item is marked
                // read even when the host is not MainActivity and nothing opens.
                val news = (any as News)
                //click hot card
                news.isRead = 1
                if (activity is MainActivity) {
                    // Both detail paths pass a LoadParamBean holding the page name, 0 and 0L.
                    val loadParam = LoadParamBean(getPageName(), 0, 0L)
                    NewsDetailNavigator.openMostDiscussed(requireActivity(), news, loadParam)
                }

            }
            // 查看新闻详情
            TrackingEvent.CLICK_NEW -> {
                val news = (any as News)
                // A card whose newsId is 0 opens the hot-news list with from "ForYou" instead of a
                // detail page. For example, newsId 0 goes to HotNewsActivity, pushGroup 4 goes to
                // the most-discussed screen, and anything else goes to the standard detail page
                // with entry value 4.
                if (news.newsId == 0L) {
                    HotNewsActivity.launch(requireActivity(), from = "ForYou")
                } else {
                    news.isRead = 1
                    val loadParam = LoadParamBean(getPageName(), 0, 0L)
                    if (news.pushGroup == 4) {
                        //click hot card
                        NewsDetailNavigator.openMostDiscussed(requireActivity(), news, loadParam)
                    } else {
                        //click news card
                        NewsDetailNavigator.openNewsDetail(
                            requireActivity(),
                            news,
                            loadParam,
                            channelName,
                            sourceTag,
                            4
                        )
                    }
                }
            }

            TrackingEvent.LONG_CLICK_MENU -> {
                if (any is News) {
                    if (favorFragment == null) {
                        favorFragment = FavorNewsDialog()
                    }
                    // The single dialog is shown again with the pressed item. Without an attached
                    // activity nothing is shown.
                    favorFragment?.news = any
                    activity?.let { favorFragment?.show(it.supportFragmentManager) }
                }
            }

            TrackingEvent.CLICK_NEW_LIST_COMMENT -> {
                if (any is News) {
                    // The fourth argument is the negation of isNewsDiscuss(), and the entry point
                    // is fixed at 8.
                    CommentListActivity.start(
                        requireActivity(),
                        any.objType,
                        any.newsId,
                        any.isNewsDiscuss().not(),
                        entrance = 8
                    )
                }
            }

            TrackingEvent.CLICK_USER_CONTENT_SUBJECT -> {//subject
                if (any is SubjectResp) {
                    SubjectNewsActivity.start(
                        requireActivity(),
                        any.subjectId,
                        any.subjectName
                    )
                }
            }

            // Both faction events lead to the same screen, but only when the payload is a
            // PoliticalParty.
            TrackingEvent.BTN_POLITICAL_FACTION, TrackingEvent.CLICK_ELECTION_DISCUSS_FACTION -> {
                if (any is PoliticalParty) {
                    ElectionDiscussFactionActivity.start(requireActivity(), any)

                }
            }

            else -> {}
        }
    }

    // ═══ 状态控制 ═══

    open fun showEmptyView() {
        noNetworkView?.visibility = View.GONE
        // The list is hidden and the scroll container shown, so the empty or no-network view sits
        // in its place.
        binding?.let { b ->
            b.newsList.visibility = View.GONE
            b.scroll.visibility = View.VISIBLE
        }
        // An existing EmptyView is simply shown again. Otherwise one is created, stored and
        // attached to contentLayout, and its height is copied from swipeRefresh's current height.
        emptyView?.let {
            it.visibility = View.VISIBLE
        } ?: EmptyView(requireActivity()).let { view ->
            emptyView = view
            binding?.let { b ->
                view.attachTo(b.contentLayout)
                // 让 EmptyView 高度与下拉刷新布局一致
                view.layoutParams.height = b.swipeRefresh.height
            }
        }
    }

    fun showNoNetworkView() {
        if (noNetworkView == null) {
            noNetworkView = NoNetworkView(requireContext()).apply {
                attachToParent(this@BaseNewsListFragment.binding?.root)
                this@BaseNewsListFragment.binding?.scroll?.visibility = View.VISIBLE
                this@BaseNewsListFragment.binding?.newsList?.visibility = View.GONE
            }
        }
        // The retry action is bound again on every call and always restarts from the first page.
        noNetworkView?.bindRetryAction { loadFirstPage() }
        // The no-network view and the empty view are never visible together. Each show method
        // hides the other one.
        emptyView?.visibility = View.GONE
        noNetworkView?.visibility = View.VISIBLE
    }

    open fun showContent() {
        // This reverses both error states: the overlays and the scroll container are hidden and
        // the list is shown.
        noNetworkView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        binding?.scroll?.visibility = View.GONE
        binding?.newsList?.visibility = View.VISIBLE
    }

}
