/*
 * Shows a paged, refreshable list of comment or post notices and sends taps on them to the right
 * screen. setupViews reads the content type and builds the adapter, the click routing, the divider
 * rules and scroll-driven paging. setupListeners wires the view model's LiveData and two event-bus
 * events, and onResume does the first load. Every load goes through loadNotices, and its results
 * come back through the noticeList observer, which adds a ban tip and a notification prompt before
 * handing the rows to the adapter. Deletions, hides and blocks edit the adapter's current rows in
 * place, trim stray dividers and then recompute the empty view.
 */
package com.zaldatix.android.brivobex.ui.home.notice

import com.zaldatix.android.brivobex.core.eventbus.subscribe
import app.city.NewsExposureTracker
import app.city.NoticeAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AcceptLocalNoticeEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshUserEvent
import com.zaldatix.android.brivobex.model.NoticeModel
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import com.zaldatix.android.brivobex.ui.comment.RepliesListActivity
import com.zaldatix.android.brivobex.ui.video.VideoDetailActivity
import app.binding.ImageConstraintBinding
import app.binding.ListRefreshBinding
import decor.DividerDecoration
import ui.dialog.LoadingDialog
import ui.dialog.NoticeMoreDialog
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.news.detail.NewsDetailNavigator
import app.notice.permission.FragmentResultLauncherProvider
import app.notice.permission.NoticePermissionGuide
import app.util.AppHelper
import app.util.NewsUiUtils
import app.util.PermissionUtils
import app.util.UpEventHelper
import app.home.NoticeViewModel

/**
 * 评论通知Fragment
 */

class CommentNoticeFragment : BaseFragment<ListRefreshBinding>() {

    /**
     * Built in setupViews. Its callback receives a value cast to Boolean, and true drops the
     * notification prompt row from the list.
     */
    private var pageSwitcher: NoticePermissionGuide? = null
    /**
     * Read from the "KEY_IS_CONTENT" argument. A value of 1 selects the posts empty icon and the
     * "Notifications_Post" event source, and any other value selects the mention variants.
     */
    private var contentType = 0
    var noticeAdapter: NoticeAdapter? = null
    /**
     * Created once and kept across later setupViews calls. It requests the next page, and
     * loadNotices and the list observer set and clear its fetching flag.
     */
    private var loadMoreListener: NewsExposureTracker? = null
    val viewModel = NoticeViewModel()
    /**
     * Makes onResume run only the first refresh. Later refreshes come from a swipe, the update
     * button, activity results or RefreshUserEvent.
     */
    private var firstLoad = true

    /**
     * Starts true, so nothing is reported before the first onResume. onResume clears it and
     * reportAppealShow sets it again after one report, so the appeal-show event fires at most once
     * per resume.
     */
    private var appealPending = true

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Inflates the empty stub only on first access and picks the icon from contentType at that
     * moment. If binding is null then, the lazy value stays null for the fragment's life.
     */
    private val emptyBinding: ImageConstraintBinding? by lazy {
        binding?.let {
            ImageConstraintBinding.bind(it.empty.inflate()).apply {
                emptyIcon.setImageResource(if (contentType == 1) R.drawable.no_posts else R.drawable.no_noticie)
            }
        }
    }

    /**
     * One loading dialog is reused for every loadingState change. It is shown or dismissed only
     * when its current state differs.
     */
    private val viewModelLazy: LoadingDialog by lazy {
        LoadingDialog()
    }

    /**
     * Both launchers reload the first page when the opened screen returns RESULT_OK, so replies or
     * comments changed there show up in this list.
     */
    private val repliesLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                loadNotices(true)
            }
        }

    private val commentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                loadNotices(true)
            }
        }

    override fun createBinding(): ListRefreshBinding {
        return ListRefreshBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // Without a context nothing is built, so the adapter and paging listener stay null and
        // later calls that use them do nothing.
        if (context == null) {
            return
        }
        contentType = arguments?.getInt("KEY_IS_CONTENT", DEFAULT_CODE) ?: DEFAULT_CODE
        pageSwitcher = NoticePermissionGuide(
            requireContext(),
            childFragmentManager,
            {
                val data = it as Boolean
                if (data) {
                    removeRecommendItems()
                }
            },
            "PageSwitch",
            FragmentResultLauncherProvider(this)
        )
        activity?.let { context ->
            val adapter = NoticeAdapter(context) { _, notice, clickType ->
                when (clickType) {
                    // A notice on a New object opens its replies list. Otherwise type 4 opens the
                    // comment list, and any other type asks the view model for the news, whose
                    // result reaches the newsData observer.
                    NoticeAdapter.NoticeClickType.NOTICE -> {
                        notice?.let {
                            if (it.objType == ObjTypeEnum.New.type) {
                                repliesLauncher.launch(RepliesListActivity.createIntent(context, it.objType, it.newsId, it.commentId, 1))
                            } else {
                                if (it.type == 4) {
                                    commentLauncher.launch(CommentListActivity.createIntent(context, it.objType, it.newsId, false, false))
                                } else {
                                    viewModel.onNoticeClicked(it.objType, it.newsId)
                                }
                            }
                        }
                    }

                    NoticeAdapter.NoticeClickType.MORE -> {
                        notice?.let {
                            // The dialog gets this fragment and the notice through the two
                            // handlers, which act on the notice when the user picks an option.
                            val dialog = NoticeMoreDialog(
                                it,
                                NoticeReplyHandler(this, it),
                                NoticeDismissHandler(this, it)
                            )
                            dialog.show(context.supportFragmentManager)
                        }
                    }

                    NoticeAdapter.NoticeClickType.NEWS -> {
                        notice?.let {
                            viewModel.onNoticeClicked(it.objType, it.newsId)
                        }
                    }

                    NoticeAdapter.NoticeClickType.RECOMMEND_NEWS_NOTICE -> {
                        if (activity != null) {
                            pageSwitcher?.acceptNotice()
                        }
                    }

                    NoticeAdapter.NoticeClickType.CLICK_BANNED_TIP -> {
                        BanAppealActivity.launch(requireActivity(), if (contentType == 1) "Notifications_Post" else "Notifications_Mention")
                    }
                }
            }
            adapter.contentType = contentType
            noticeAdapter = adapter

            binding?.let { viewBinding ->
                viewBinding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(context, R.color.c5))
                viewBinding.swipeRefresh.setOnRefreshListener {
                    loadNotices(true)
                }
                // Draws a c3 divider between rows, with c1 sides; the filter below decides for
                // each position whether it is drawn.
                viewBinding.list.addItemDecoration(DividerDecoration(requireContext(), NewsUiUtils.dpToPx(1).toInt(), ContextCompat.getColor(requireContext(), R.color.c3)).apply {
                    sideColor = ContextCompat.getColor(requireContext(), R.color.c1)
                    positionFilter = object : DividerDecoration.PositionFilter {
                        override fun accepts(position: Int): Boolean {
                            // Hide the separator lines around the first divider item
                            val dividerIndex = noticeAdapter?.items?.indexOfFirst { item -> item is NoticeModel.NoticeDividerItem } ?: -1
                            // For example, with the first divider item at index 3, positions 3 and
                            // 4 get no line. With no divider, indexOfFirst gives -1, so only
                            // position 0 is skipped.
                            val dividerNotices = arrayOf(dividerIndex, dividerIndex + 1)
                            return position !in dividerNotices
                        }
                    }
                })
                viewBinding.list.itemAnimator = null
                viewBinding.list.adapter = noticeAdapter
                // The tracker is made once. Its callback loads the next page unless the tap guard
                // reports a rapid repeat.
                if (loadMoreListener == null) {
                    loadMoreListener = NewsExposureTracker("notice", {
                        if (!NewsUiUtils.isShortRapidTap()) {
                            loadNotices(false)
                        }
                    }, null).also {
                        it.reset()
                    }
                }
                loadMoreListener?.let {
                    viewBinding.list.addOnScrollListener(it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            loadNotices(true)
            firstLoad = false
        }
        UpEventHelper.reportSimpleEvent("Home_Notice_Content_Show")
        // Clearing the flag before reportAppealShow lets the ban-tip event be reported again for
        // this visit.
        appealPending = false
        reportAppealShow()
        // True when the context is null or notifications are enabled, and in both cases the prompt
        // row is removed.
        if (context?.let { PermissionUtils.isNotificationEnabled(it) } != false) {
            removeRecommendItems()
        }
    }

    override fun setupListeners() {

        binding?.let {
            NewsUiUtils.setOnDebouncedClickListener(it.tvUpdate) {
                loadNotices(true)
            }
        }

        // Runs for every page the view model delivers, whether from a refresh or a next-page load.
        viewModel.noticeList.observe(this) { list ->
            binding?.swipeRefresh?.isRefreshing = false
            // Each delivery ends the page fetch that loadNotices marked.
            loadMoreListener?.isFetchingPage = false
            val mutableList = list.toMutableList()
            // A nonzero remaining ban period puts the ban tip first.
            if (AppHelper.getRemainingDays(viewModel.blackType, viewModel.blackEndTime) != 0) {
                val errorView = NoticeModel.BannedTipItem(viewModel.blackType, viewModel.blackEndTime)
                mutableList.add(0, errorView)
            }
            // The prompt is inserted at index 0 after the ban tip, so when both appear the prompt
            // leads, as in [prompt, ban tip, notices...].
            if (context?.let { !PermissionUtils.isNotificationEnabled(it) } == true) {
                val recommendItem = NoticeModel.RecommendNewsNotice("")
                mutableList.add(0, recommendItem)
            }
            noticeAdapter?.setItems(mutableList)
            reportAppealShow()
            updateEmptyState()
        }

        // A null result means the news lookup started by a tap failed. Otherwise videos open the
        // video screen and all other objects open the news detail, with history news given its own
        // forceType.
        viewModel.newsData.observe(this) {
            if (it == null) {
                NewsUiUtils.showToastResource(R.string.App_Content_loadingfailed)
            } else {
                activity?.let { context ->
                    if (it.objType == ObjTypeEnum.Video.type) {
                        VideoDetailActivity.launchFromNotice(requireActivity(), it.newsId, "Notify")
                    } else {
                        val forceType = if (it.isHistoryNews()) "historyToday" else "foryou"
                        val news = NewsDetailNavigator.IntentParams().apply {
                            this.newsAutoId = it.id
                            this.newsId = it.newsId
                            this.upEventFrom = "NoticeList"
                            this.forceType = forceType
                        }
                        NewsDetailNavigator.launch(context, news)
                    }
                }
            }
        }

        viewModel.loadingState.observe(this) {
            if (it) {
                if (!viewModelLazy.isShowing()) {
                    activity?.let { context ->
                        viewModelLazy.show(context.supportFragmentManager)
                    }
                }
            } else {
                if (viewModelLazy.isShowing()) {
                    viewModelLazy.dismiss()
                }
            }
        }

        viewModel.deleteResult.observe(this) {
            // In this pair, the first value is the notice id and the second is success.
            // actionResult uses the opposite order.
            if (it.second) {
                NewsUiUtils.showToastResource(R.string.App_Common_Action_Success)
                // The edit runs in lifecycleScope, so it is dropped if the fragment's lifecycle
                // ends first.
                lifecycleScope.launch {
                    noticeAdapter?.let { adapter ->
                        val mutableList = adapter.items.toMutableList()
                        // Removes the notice with that id. Dividers left at either edge
                        // are then trimmed.
                        mutableList.removeAll { n -> n is NoticeModel.NoticeItem && n.notice.id == it.first }
                        removeEdgeDividers(mutableList)
                        adapter.setItems(mutableList)
                        updateEmptyState()
                    }
                }
            } else {
                NewsUiUtils.showToastResource(R.string.App_Common_Action_Fail)
            }
        }

        // The first value is success. On success the update is handed to
        // CommentNoticeUpdateCoroutine along with the whole pair.
        viewModel.commentRemindLiveData.observe(this) {
            if (it.first) {
                lifecycleScope.launch { CommentNoticeUpdateCoroutine(this@CommentNoticeFragment, it).run() }
            } else {
                NewsUiUtils.showToastResource(R.string.App_Common_Action_Fail)
            }
        }

        // A successful block empties the whole list instead of removing single rows.
        viewModel.blockResult.observe(this) {
            if (it) {
                NewsUiUtils.showToastResource(R.string.App_Common_Action_Success)
                noticeAdapter?.setItems(emptyList())
                updateEmptyState()
            } else {
                NewsUiUtils.showToastResource(R.string.App_Common_Action_Fail)
            }
        }

        viewModel.actionResult.observe(this) {
            if (it.first) {
                NewsUiUtils.showToastResource(R.string.App_Common_Action_Success)
                lifecycleScope.launch {
                    noticeAdapter?.let { adapter ->
                        val mutableList = adapter.items.toMutableList()
                        // Removes every notice row with that news id, not just one, so all notices
                        // on the same story go at once.
                        mutableList.removeAll(NoticeNewsIdFilter(it.second))
                        removeEdgeDividers(mutableList)
                        adapter.setItems(mutableList)
                        updateEmptyState()
                    }
                }
            } else {
                NewsUiUtils.showToastResource(R.string.App_Common_Action_Fail)
            }
        }

        EventBusHolder.get()?.subscribe(
            this,
            RefreshUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshUserEvent ->
            loadNotices(true)
        }

        EventBusHolder.get()?.subscribe(
            this,
            AcceptLocalNoticeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: AcceptLocalNoticeEvent ->
            removeRecommendItems()
        }
    }

    /**
     * hasData is true when the list has no rows or only the prompt row. In that case the empty
     * view shows, and the list stays visible only to keep the prompt row on screen.
     */
    fun updateEmptyState() {
        binding?.let { viewBinding ->
            val hasData = (noticeAdapter?.itemCount == 0) || (noticeAdapter?.itemCount == 1 && noticeAdapter?.items?.first() is NoticeModel.RecommendNewsNotice)
            if (hasData) {
                emptyBinding?.root?.visibility = View.VISIBLE
                if (noticeAdapter?.itemCount != 0) {
                    viewBinding.list.visibility = View.VISIBLE
                } else {
                    viewBinding.list.visibility = View.GONE
                }
            } else {
                emptyBinding?.root?.visibility = View.GONE
                viewBinding.list.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called after rows are removed so that no divider is left at an edge. For example, [prompt,
     * divider] becomes [prompt] and [divider, A, divider] becomes [A]. A lone [divider] becomes
     * empty, and the isNotEmpty check then stops the second removal from failing.
     */
    fun removeEdgeDividers(mutableList: MutableList<NoticeModel>) {
        if (mutableList.isEmpty()) {
            return
        }
        if (mutableList.size == 2) {
            if (mutableList.first() is NoticeModel.RecommendNewsNotice && mutableList.last() is NoticeModel.NoticeDividerItem) {
                mutableList.removeAt(1)
            }
        }
        if (mutableList.first() is NoticeModel.NoticeDividerItem) {
            mutableList.removeFirst()
        }
        if (mutableList.isNotEmpty() && mutableList.last() is NoticeModel.NoticeDividerItem) {
            mutableList.removeLast()
        }
    }

    /**
     * Needs a non-empty adapter. The row list is copied on the main thread before the check moves
     * to the IO dispatcher.
     */
    private fun reportAppealShow() {
        if (!isAdded) return
        val adapter = noticeAdapter ?: return
        if (adapter.itemCount > 0) {
            val mutableList = adapter.items.toMutableList()
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    // Checked inside the coroutine, so a report already made for this visit stops
                    // a second one.
                    if (!appealPending) {
                        if (mutableList.any { it is NoticeModel.BannedTipItem }) {
                            UpEventHelper.reportEventWithValue(
                                "UserBlocked_Appeal_Show",
                                "From",
                                if (contentType == 1) "Notifications_Post" else "Notifications_Mention"
                            )
                            appealPending = true
                        }
                    }
                }
            }
        }
    }

    /**
     * A refresh hides the update button and shows the spinner. Both refresh and next-page loads
     * mark a page as being fetched until the list observer clears the mark.
     */
    private fun loadNotices(isRefresh: Boolean) {
        if (isRefresh) {
            binding?.tvUpdate?.visibility = View.GONE
            binding?.swipeRefresh?.isRefreshing = true
        }
        loadMoreListener?.isFetchingPage = true
        // Results come back through noticeList, which also stops the spinner.
        viewModel.loadNotices(isRefresh, contentType)
    }

    /**
     * Does nothing before the fragment is attached or when there is no prompt row, and setItems is
     * called only when a row was actually filtered out.
     */
    private fun removeRecommendItems() {
        if (!isAdded) return

        val adapter = noticeAdapter ?: return
        if (adapter.itemCount > 0) {
            val mutableList = adapter.items.toMutableList()
            val filtered = mutableList.filter { it !is NoticeModel.RecommendNewsNotice }
            if (mutableList.size != filtered.size) {
                adapter.setItems(filtered)
            }
        }
    }
}
