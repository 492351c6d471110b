/*
 * Shows the paged comments of one news item, whose id, type and keyboard flag come from the
 * arguments built by newInstance. loadComments builds the request parameters, keeps the page state
 * in the view model and runs GetCommentListCoroutine on the view model's scope. Results return
 * through resultLive and are handed to CommentListLoadedHandler. The comment count is seeded from
 * newCommentCountLive and then moved up or down by one on event-bus events. Each change goes to
 * the title, the event bus and the server. setupViews must fill newsId before any loading, since
 * every load and event check compares against it.
 */
package com.zaldatix.android.brivobex.ui.comment

import com.zaldatix.android.brivobex.core.eventbus.subscribe
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.net.errors.RetryStateHolder
import app.base.BaseFragment
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.CommentLikeChangeEvent
import com.zaldatix.android.brivobex.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.HiddenCommentEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import app.comment.CommentListViewModel
import app.comment.CommentRequestLambda
import app.comment.GetCommentListCoroutine
import app.binding.RefreshListBinding2
import ui.dialog.RateDialogFragment
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.city.CommentListAdapter
import app.city.LoadMoreScrollListener
import app.repository.offline.NewsRepository
import app.util.DateHelper
import app.util.PermissionUtils
import app.util.PrefsStore
import app.util.TimeFormatter
import app.util.setOnDebouncedClickListener
import app.ui.task.EmptyView

class CommentListFragment : BaseFragment<RefreshListBinding2>() {


    /**
     * Stays 0 until setupViews reads the arguments; the adapter captures whatever value it holds
     * when it is first accessed.
     */
    internal var newsObjType = 0

    internal var news: News? = null

    private val viewModel: CommentListViewModel by viewModels()

    private var showSoftKeyboard = false
    /**
     * -1 means no news id; setupViews finishes the activity and loadComments returns early on it.
     */
    internal var newsId = -1L
    /**
     * Local tally, replaced by the server count from newCommentCountLive, then moved by one per
     * add, reply, hide or delete event.
     */
    private var commentCount = 0
    /**
     * When set, it receives the title text in place of the CommentListActivity toolbar.
     */
    var titleCallback: ((String) -> (Unit))? = null
    /**
     * A non-null reference blocks a second rating dialog from being created; it is cleared in
     * onDestroy and when no dialog is due.
     */
    private var gradeGuideDialog: RateDialogFragment? = null
    internal var emptyView: EmptyView? = null

    /**
     * Reset once when created and again on every first-page load, so scrolling can ask for more
     * pages from page 1 onward.
     */
    private val followNewsScrollListener: LoadMoreScrollListener by lazy { LoadMoreScrollListener("followNews", LoadMoreHandler(this), null).apply { reset() } }

    /**
     * Ensures the write-comment helper is opened automatically at most once per fragment instance.
     */
    private var keyboardRequested = false

    internal var helper: NewsCommentHelper? = null

    /** The source reported when a comment author's page is opened from this list. */
    internal val commentType: String get() = "Comment"

    /**
     * Built lazily with newsObjType, so it must first be touched after the arguments are read;
     * clicks arriving with a null item are dropped.
     */
    internal val adapter: CommentListAdapter by lazy {
        val itemListener = CommentMoreMenuHandler(this)
        CommentListAdapter(newsObjType) { view, item, type ->
            if (item != null) itemListener(view, item, type)
        }
    }

    companion object {
        /**
         * The bundle keys here must match the ones setupViews reads back.
         */
        fun newInstance(newsObObjType: Int, newsId: Long, showSoftKeyboard: Boolean): CommentListFragment {
            val fragment = CommentListFragment()
            val arguments = Bundle()
            arguments.putLong("extra_key_news_id", newsId)
            arguments.putInt("extra_key_news_obj_type", newsObObjType)
            arguments.putBoolean("extra_key_show_soft_keyboard", showSoftKeyboard)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun createBinding(): RefreshListBinding2 {
        return RefreshListBinding2.inflate(layoutInflater)
    }


    override fun setupViews() {
        arguments?.let {
            newsId = it.getLong("extra_key_news_id", -1)
            newsObjType = it.getInt("extra_key_news_obj_type", 0)
            showSoftKeyboard = it.getBoolean("extra_key_show_soft_keyboard", false)
        }
        // Without an id the host activity is closed and the rest of the view setup is skipped.
        if (newsId == -1L) {
            requireActivity().finish()
            return
        }

        // The news record is loaded off the main thread and not awaited, so news can still be null
        // when getCommentType runs.
        lifecycleScope.launch(Dispatchers.IO) {
            news = NewsRepository.getInstance().getNews(newsId)
        }

        helper = NewsCommentHelper(requireActivity())

        binding?.refreshLayout?.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))

        // The spinner stays on until resultLive delivers a page.
        binding?.refreshLayout?.isRefreshing = true

        binding?.recyclerView?.itemAnimator = null
        binding?.recyclerView?.addOnScrollListener(followNewsScrollListener)
        binding?.recyclerView?.adapter = adapter
    }

    override fun setupListeners() {

        // Passing true for doInitialize makes the server count overwrite the local tally.
        viewModel.newCommentCountLive.observe(this) { count: Int -> updateCommentCount(true, false, count) }
        viewModel.resultLive.observe(this) { data ->
            binding?.refreshLayout?.isRefreshing = false
            // The page goes into the list (replacing it for page 1), which also updates the empty
            // state.
            lifecycleScope.launch {
                // The page list is copied to a mutable list before the handler takes it.
                CommentListLoadedHandler(Triple(data.first, data.second.toMutableList(), data.third), this@CommentListFragment)(this)
            }
        }



        (EventBusHolder.instance?.subscribe<AddCommentEvent>(this, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { commentData: AddCommentEvent ->
            if (commentData.commentInfo.newsId == newsId) {
                // The first page is reloaded, the count goes up by one, then the rating dialog may
                // be offered.
                lifecycleScope.launch {
                    loadComments(true)
                    changeCommentCount(true)
                    showGradeReviewIfNeeded()
                }
            }
        })

        (EventBusHolder.instance?.subscribe<AddReplyEvent>(this, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { replyData: AddReplyEvent ->
            if (replyData.replyInfo.newsId == newsId) {
                // A reply counts toward the same total as a top-level comment.
                lifecycleScope.launch { loadComments(true) }
                lifecycleScope.launch { changeCommentCount(true) }
            }
        })


        (EventBusHolder.instance?.subscribe<BlockUserEvent>(this, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, false) { _: BlockUserEvent ->
            lifecycleScope.launch { loadComments(true) }
        })
        (EventBusHolder.instance?.subscribe<HiddenCommentEvent>(this, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { event: HiddenCommentEvent ->
            refreshIfSameNews(event.newsId, event.commentId, event.replyId)
        })
        (EventBusHolder.instance?.subscribe<DelCommentEvent>(this, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { event: DelCommentEvent ->
            refreshIfSameNews(event.newsId, event.commentId, event.replyId)
        })
        (EventBusHolder.instance?.subscribe<CommentLikeChangeEvent>(this, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { event: CommentLikeChangeEvent ->
            if (event.newsId == newsId) {
                // A like change only redraws the rows already loaded; nothing is refetched.
                lifecycleScope.launch { adapter.notifyDataSetChanged() }
            }
        })


        // Pull-to-refresh always restarts from page 1.
        binding?.refreshLayout?.setOnRefreshListener {
            loadComments(true)
        }
        binding?.actionWrite?.setOnDebouncedClickListener { helper?.launch(newsObjType, newsId) }
        loadComments(true)
    }

    /**
     * Events for other news items are ignored. For the shown item the count drops by one, the
     * empty state is checked against the rows still loaded, and page 1 is reloaded.
     */
    private fun refreshIfSameNews(newsId: Long, commentId: Long, replyId: Long) {
        if (newsId != this.newsId) return
        lifecycleScope.launch {
            changeCommentCount(false)
            updateEmptyState()
            loadComments(true)
        }
    }

    override fun onDestroy() {
        gradeGuideDialog = null
        super.onDestroy()
    }

    /**
     * The spinner and scroll-listener reset happen before the loading guard, so a first-page call
     * made during a load still shows the spinner but sends nothing. Page 1 resets firstPage to 1;
     * each later call adds one, so after pages 1 and 2 the next call asks for page_no 3. Later
     * pages stop once hasNextPage is false.
     */
    internal fun loadComments(isFirstPage: Boolean) {
        if (newsId == -1L) return
        if (isFirstPage) {
            binding?.refreshLayout?.isRefreshing = true
            followNewsScrollListener.reset()
        }
        // Snapshot the values so the coroutine uses the ones from the moment of the call.
        val viewModel = viewModel
        val objType = newsObjType
        val targetNewsId = newsId
        if (viewModel.loading) return
        if (!isFirstPage && !viewModel.hasNextPage) return
        // Set before the launch, so calls made before it is cleared again return at the guard
        // above.
        viewModel.loading = true
        if (isFirstPage) {
            viewModel.firstPage = 1
            viewModel.hasNextPage = true
        } else {
            viewModel.firstPage++
        }
        val params = HashMap<String, String>()
        params["obj_type"] = objType.toString()
        params["news_id"] = targetNewsId.toString()
        params["page_no"] = viewModel.firstPage.toString()
        // The request for these params is wrapped by RetryStateHolder; the flow is cast to the
        // page-response type GetCommentListCoroutine takes.
        val flowFirst = RetryStateHolder.instance.requestFlow { CommentRequestLambda(params)(this) }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            GetCommentListCoroutine(isFirstPage, viewModel, targetNewsId, flowFirst as kotlinx.coroutines.flow.Flow<com.zaldatix.android.brivobex.network.rsp.BaseResponse<com.zaldatix.android.brivobex.network.req.PageResponse<com.zaldatix.android.brivobex.network.rsp.comment.Comment>>>, params)()
        }
    }


    /**
     * With no callback and a host other than CommentListActivity, the title is not shown anywhere.
     */
    private fun setTitleText(it: String) {
        if (titleCallback == null) {
            (requireActivity() as? CommentListActivity)?.setToolbarTitle(it)
        } else {
            titleCallback?.invoke(it)
        }
    }

    /**
     * doInitialize wins over isIncrement. For example, with the count at 5, an increment gives 6,
     * which is posted on the bus, shown as the formatted 6 plus the plural string, and sent to the
     * server.
     */
    private fun updateCommentCount(doInitialize: Boolean, isIncrement: Boolean, serverCount: Int) {
        when {
            doInitialize -> commentCount = serverCount
            isIncrement -> commentCount++
            else -> commentCount--
        }
        EventBusHolder.instance.postEvent(false, CommentListActivityUpdateCommentCountEvent::class.java.name, CommentListActivityUpdateCommentCountEvent(newsId, commentCount))
        // 0 shows the singular string alone, 1 prefixes "1 ", and larger counts use
        // TimeFormatter.formatCount with the plural string.
        when (commentCount) {
            0 -> setTitleText(getString(R.string.App_Comment_Commentstotle_Odd))
            1 -> setTitleText(commentCount.toString() + " " + getString(R.string.App_Comment_Commentstotle_Odd))
            else -> setTitleText(TimeFormatter.formatCount(commentCount.toLong()) + " " + getString(R.string.App_Comment_Commentstotle))
        }

        val viewModel1 = viewModel
        val objType1 = newsObjType
        val newsId1 = newsId
        val commentCount1 = commentCount
        // The server update runs on IO with the snapshot values, so later changes do not alter
        // this request.
        viewModel1.viewModelScope.launch(Dispatchers.IO) {
            viewModel1.updateCommentCountRemote(objType1, newsId1, commentCount1)
        }
    }

    /**
     * -1 is passed only to fill the server-count slot, which is ignored when doInitialize is
     * false.
     */
    internal fun changeCommentCount(isIncrement: Boolean) = updateCommentCount(false, isIncrement, -1)


    internal fun updateEmptyState() {
        // A caller-requested keyboard opens the writer once, posted to run after the current
        // layout pass.
        if (showSoftKeyboard && !keyboardRequested) {
            keyboardRequested = true
            binding?.root?.post { helper?.launch(newsObjType, newsId) }
        }

        if (adapter.itemCount == 0) {
            // The empty view is created once and only toggled afterwards; the header is brought in
            // front so the empty view does not cover it.
            if (emptyView == null) {
                emptyView = EmptyView(requireContext()).apply {
                    showEmpty(R.string.App_commet_notexist, R.drawable.no_noticie, R.color.i1_4)
                    attachTo(binding?.root)
                }
                binding?.headerView?.bringToFront()
            }
            emptyView?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
            // An empty list also opens the writer once, even when no keyboard was requested.
            if (!keyboardRequested) {
                keyboardRequested = true
                binding?.root?.post {
                    helper?.launch(newsObjType, newsId)
                }
            }
        } else {
            emptyView?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Maps the loaded news type to a tag and returns "" while news is still null or for any other
     * type.
     */
    private fun getCommentType(): String {
        return when (news?.objType) {
            ObjTypeEnum.Post.type -> "Post_Comment"
            ObjTypeEnum.Discuss.type -> "Election_Comment"
            ObjTypeEnum.New.type -> "News_Comment"
            ObjTypeEnum.Video.type -> "Video_Comment"
            else -> ""
        }
    }

    // Shows the rating dialog at most once per day after the user has commented
    internal fun showGradeReviewIfNeeded() {
        val context = requireActivity().applicationContext
        // Without the permission nothing is recorded or shown.
        if (!PermissionUtils.isPermissionGranted(context)) return
        // Stored before the checks below, so the grade_review_comment_done read further down is
        // always true here.
        PrefsStore.putBoolean("grade_review_comment_done", true)

        if (PrefsStore.getBooleanOrDefault("grade_done", false)) return
        // Dates are compared as day-month-year strings, so a dismissal earlier today blocks the
        // dialog until the date changes.
        val guideDismissTime = DateHelper.formatDmyDash(PrefsStore.getLong("grade_review_dismiss_time", 0L))
        val currentTime = DateHelper.formatDmyDash(System.currentTimeMillis())
        if (guideDismissTime == currentTime) return

        val reviewFromCommentAction = PrefsStore.getBooleanOrDefault("grade_review_from_comment_action", true)
        val reviewCommentDone = PrefsStore.getBooleanOrDefault("grade_review_comment_done", false)

        // Since reviewCommentDone is true here, this branch depends only on
        // grade_review_from_comment_action, which defaults to true.
        if (reviewFromCommentAction && reviewCommentDone) {
            if (gradeGuideDialog == null) {
                gradeGuideDialog = RateDialogFragment()
                gradeGuideDialog?.show(childFragmentManager)
            }
        } else if (!PrefsStore.isFlagSet("grade_view")
            && PrefsStore.isFlagSet("show_guide_review")) {
            if (gradeGuideDialog == null) {
                gradeGuideDialog = RateDialogFragment()
                gradeGuideDialog?.show(childFragmentManager)
            }
        } else {
            // No dialog is due, so the reference is cleared and a later call may create one again.
            gradeGuideDialog = null
        }
    }

}
