/*
 * Shows post search results as a swipe-refresh list whose keyword and results live in a
 * SearchViewModel shared with the host activity. A keyword from the view model's searchKeyword, a
 * pull-to-refresh or the first onResume runs newSearch, and the posted results are observed
 * through ListResultHandler; showResults turns a result list into the adapter contents and the
 * empty view. Item taps are routed by TrackingEvent to detail, comment, subject or faction
 * screens. Event-bus subscriptions keep the shown list in step with likes, comments, blocks and
 * deletions, each handed to an updater object that receives this fragment.
 */
package app.search

import com.zaldatix.android.brivobex.core.eventbus.subscribe
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.DelUserContentEvent
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent
import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import com.zaldatix.android.brivobex.ui.election.ElectionDiscussFactionActivity
import com.zaldatix.android.brivobex.ui.news.hot.HotNewsActivity
import com.zaldatix.android.brivobex.ui.post.SubjectNewsActivity
import app.base.BaseFragment
import app.city.LoadMoreScrollListener
import app.city.NewsAdapter
import app.binding.NewsListBinding
import app.selnetix.TrackingEvent
import app.news.detail.NewsDetailNavigator
import app.ui.task.EmptyView
import app.ui.task.NoNetworkView
import app.util.NewsUiUtils
import app.util.UpEventHelper
import decor.DividerDecoration
import election.PoliticalParty
import app.bus.EventBusHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

// 列表fragment
class SearchContentFragment(val fromTag: String = "searchPost") : BaseFragment<NewsListBinding>() {
    var listener = SearchListListener(this)
    /**
     * Built on first use by SearchViewModelInitializer, which happens when setupViews adds it to
     * the list; scrollListenerDelegate hands out this same instance.
     */
    private val scrollListener by lazy(SearchViewModelInitializer(this))
    /**
     * Scoped to the activity, so keyword and results outlive this fragment's view and are shared
     * with other fragments of the same activity.
     */
    val viewModel by activityViewModels<SearchViewModel>()
    /**
     * Stays null until setupViews runs; every later use goes through a safe call, so an event that
     * arrives earlier changes nothing.
     */
    var adapter: NewsAdapter? = null
    /**
     * Makes onResume start a search only the first time for this fragment instance, not on every
     * return.
     */
    private var loaded = false
    var mediaHelper: NoNetworkView? = null // 无网助手
    private var recyclerHelper: EmptyView? = null //空白助手
    /**
     * Last keyword accepted from the view model; it starts empty, so the first onResume search
     * uses an empty keyword unless the observer has already set one.
     */
    var keyword = ""


    override fun setupViews() {

        val launcher: (View, Any?, TrackingEvent) -> Unit = { _: View, any: Any?, type: TrackingEvent ->
            when (type) {
                TrackingEvent.CLICK_NEW -> {
                    val news = any as News
                    // A zero newsId does not open a detail page; it opens the hot news screen with
                    // the "ForYou" source instead.
                    if (news.newsId == 0L) {
                        HotNewsActivity.launch(requireActivity(), "ForYou")
                    } else {
                        // The read flag is set on the same News object the list holds before the
                        // new screen opens.
                        news.isRead = 1
                        // Group 4 items open the most-discussed view with null load parameters;
                        // every other item opens the normal detail page.
                        if (news.pushGroup == 4) {
                            NewsDetailNavigator.openMostDiscussed(requireActivity(), news, null)
                        } else {
                            NewsDetailNavigator.openNewsDetail(requireActivity(), news)
                        }
                    }
                }
                TrackingEvent.CLICK_USER_CONTENT_SUBJECT -> {
                    if (any is SubjectResp) {
                        SubjectNewsActivity.start(
                            requireActivity(),
                            any.subjectId,
                            any.subjectName

                        )
                    }
                }

                TrackingEvent.CLICK_NEW_LIST_COMMENT -> {
                    if (any is News) {
                        CommentListActivity.start(
                            requireActivity(),
                            any.objType,
                            any.newsId,
                            !any.isNewsDiscuss()
                        )
                    }
                }
                TrackingEvent.BTN_MOST_DISCUSSED -> {
                    val news = any as News
                    news.isRead = 1
                    // Runs only when the host is MainActivity; under any other host this click
                    // marks the item read and does nothing more.
                    if (activity is MainActivity) {
                        // Both position fields start at INITIAL_POSITION, 0 as an Int and 0L as a
                        // Long, with the view model's current postToken.
                        val loadBean = LoadParamBean(
                            viewModel.postToken,
                            INITIAL_POSITION,
                            INITIAL_POSITION.toLong()
                        )
                        NewsDetailNavigator.openMostDiscussed(requireActivity(), news,loadBean)
                    }
                }

                TrackingEvent.BTN_POLITICAL_FACTION -> {
                    if (any is PoliticalParty) {
                        ElectionDiscussFactionActivity.start(requireActivity(), any)
                    }
                }

                else -> {
                }
            }

        }
        val listener = object : (View, Any?, TrackingEvent) -> Unit {
            override fun invoke(v: View, any: Any?, type: TrackingEvent) {
                // Only LOAD_CACHE_IMAGE for a News shown in a ShapeableImageView is handled; any
                // other event passes through without effect. The load runs in the fragment's
                // lifecycleScope, not the view's.
                if (type == TrackingEvent.LOAD_CACHE_IMAGE && any is News && v is ShapeableImageView) {
                    NewsUiUtils.loadFallbackImage(any, v, lifecycleScope)
                    return
                }

            }

        }
        adapter = NewsAdapter(requireContext(), launcher, listener)

        // With no binding, none of the list setup below happens, and the adapter is left
        // unattached.
        binding?.let {
            it.menuBinding.actionTask.visibility = View.GONE
            it.menuBinding.actionMap.visibility = View.GONE

            it.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(),R.color.c5))
            // The spinner is on from the start; showResults is what turns it off.
            it.swipeRefresh.isRefreshing = true
            it.swipeRefresh.setOnRefreshListener {
                loadSearchResult()
            }
            val listRes = it.newsList
            listRes.animation = null
            listRes.adapter = adapter
            listRes.addOnScrollListener(scrollListener)
            // Divider is 0.5dp thick, inset 16dp on both sides, so it does not run to the screen
            // edges.
            listRes.addItemDecoration(
                DividerDecoration(
                    listRes.context,
                    NewsUiUtils.dpToPx(0.5f).toInt(),
                    ContextCompat.getColor(requireContext(),R.color.c4)
                ).let { dec ->
                    dec.leftInset = NewsUiUtils.dpToPx(16f).toInt()
                    dec.rightInset = NewsUiUtils.dpToPx(16f).toInt()
                    dec
                }
            )
        }
    }

    override fun setupListeners() {
        EventBusHolder.instance.getBus()?.subscribe<NetworkChangeEvent>(
            this,
            onReceived = {
                if (needsRefresh) {
                    // The flag is cleared before the availability check, so a change that reports
                    // no network uses up the pending reload and a later change will not reload.
                    needsRefresh = false
                    if (it.isAvailable) {
                        loadSearchResult()
                    }
                }
            }
        )

        // Two empty keywords in a row are ignored; an empty keyword after a non-empty one still
        // runs a search, which resets the results.
        viewModel.searchKeyword.observe(this) { keyword ->
            if (keyword.isNullOrEmpty() && TextUtils.isEmpty(this.keyword)) return@observe

            this.keyword = keyword.orEmpty()
            binding?.swipeRefresh?.isRefreshing = true
            viewModel.newSearch(this.keyword)
        }
        viewModel.postResults.observe(this, ListResultHandler(this))
        binding?.let { binding ->
            NewsUiUtils.setOnDebouncedClickListener(binding.menuBinding.actionTop) {
                // Reporting and scrolling are wrapped so a failure only prints a stack trace
                // instead of ending the click.
                try {
                    UpEventHelper.reportEventWithValue("Back_Top_Click", "From",fromTag)
                    binding.newsList.scrollToPosition(0)
                    // The back-to-top button hides itself once the list is back at the top.
                    binding.menuBinding.actionTop.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        //点赞 点踩
        EventBusHolder.instance.getBus()?.subscribe<LikeShareEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
            action = {
                viewLifecycleOwner.lifecycleScope.launch { likeShareChange(it) }
            }
        )
        //发表 回复
        EventBusHolder.instance.getBus()?.subscribe<AddCommentEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
            action = {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated { addCommentChange(it) }
            }
        )

        //发表 回复 删除
        EventBusHolder.instance.getBus()?.subscribe<DelCommentEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
            action = {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated { delCommentChange(it) }
            }
        )

        //不感兴趣
        EventBusHolder.instance.getBus()?.subscribe<NoInterestedEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
            action = {
                viewLifecycleOwner.lifecycleScope.launch { noInterestedChange(it) }
            }
        )
        //我的 - 黑名单事件
        EventBusHolder.instance.getBus()?.subscribe<BlockUserEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
            action = {
                viewLifecycleOwner.lifecycleScope.launch { blockUserChange(it) }
            }
        )

        //我的 - 主页删除
        EventBusHolder.instance.getBus()?.subscribe<DelUserContentEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
            action = {
                viewLifecycleOwner.lifecycleScope.launch { delUserContentChange(it) }
            }
        )


        //同步用户（comment）列表
        EventBusHolder.instance.getBus()?.subscribe<DelUserContentEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
            action = { event ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Rebuilds the list without the deleted post: the three news-carrying item
                    // types are dropped when their newsId matches the event, and all other item
                    // types are kept. If currentList is null, an empty list is submitted.
                    val newList = ArrayList<NewsModel>()
                    adapter?.apply {
                        currentList?.let { oldList ->
                            oldList.mapIndexed { _, item ->
                                when (item) {
                                    is NewsModel.CommonNewsItem -> {
                                        if (event.newsId != item.news.newsId) newList.add(item) else Unit
                                    }
                                    is NewsModel.ElectionDiscussItem -> {
                                        if (event.newsId != item.news.newsId) newList.add(item) else Unit
                                    }
                                    is NewsModel.NorPostItem -> {
                                        if (event.newsId != item.news.newsId) newList.add(item) else Unit
                                    }
                                    else -> { newList.add(item) }
                                }
                            }
                        }
                    }
                    // Submitting a new list lets the adapter drop the removed rows; with no
                    // adapter this does nothing.
                    adapter?.submitList(newList)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Example: first resume with keyword "" searches with "" and sets loaded; a second resume
        // skips the search.
        if (!loaded) {
            viewModel.newSearch(keyword)
            loaded = true
        }

    }

    override fun createBinding(): NewsListBinding {
        return NewsListBinding.inflate(layoutInflater)
    }

    /**
     * Pull-to-refresh, a network return and refreshContent all come here and search again with the
     * stored keyword.
     */
    fun loadSearchResult() {
        viewModel.newSearch(keyword)
    }

    /** A network change reloads the results only while this is set. */
    var needsRefresh = false

    /** Set when the no-network view sent the user to the wireless settings. */
    var userWantsNetworkSettings = false

    /**
     * Shows a post result list: stops the spinner, submits the list, and shows the empty view
     * when there is nothing to show.
     */
    fun showResults(list: List<NewsModel>) {
        // Any result list, empty or not, stops the refresh spinner first.
        binding?.swipeRefresh?.isRefreshing = false
        if (list.isEmpty()) {
            // The empty view is created once and attached to the binding root, then reused on
            // later empty results.
            if (recyclerHelper == null) {
                recyclerHelper = EmptyView(requireContext()).also { it.attachTo(binding?.root) }
            }
            // NoDataAction is given the empty view each time an empty list arrives.
            recyclerHelper?.let { NoDataAction(it) }
            recyclerHelper?.visibility = View.VISIBLE
        } else {
            recyclerHelper?.visibility = View.GONE
        }
        // Copying gives the adapter its own list instance, separate from the list the caller
        // keeps.
        adapter?.submitList(ArrayList(list))
    }

    /**
     * Each change handler builds a fresh updater with this fragment and the event and runs it at
     * once, inside the coroutine started by its subscription.
     */
    fun likeShareChange(event: LikeShareEvent) = LikeShareUpdater(this, event).update()

    fun addCommentChange(event: AddCommentEvent) = AddCommentUpdater(this, event).update()

    fun delCommentChange(event: DelCommentEvent) = DelCommentUpdater(this, event).update()

    fun noInterestedChange(event: NoInterestedEvent) = NoInterestedUpdater(this, event).update()

    fun blockUserChange(event: BlockUserEvent) = BlockUserUpdater(this, event).update()

    fun delUserContentChange(event: DelUserContentEvent) = DelUserContentUpdater(this, event).update()

    companion object {
        // Used as both the Int and the Long position in the most-discussed load parameters.
        const val INITIAL_POSITION = 0
    }


    /** The list's load-more listener, for EventAdapter's pull-to-refresh. */
    internal val scrollListenerDelegate: Lazy<LoadMoreScrollListener>
        get() = lazyOf(scrollListener)

    /** Pull-to-refresh: the search runs again. */
    internal fun refreshContent() = loadSearchResult()
}
