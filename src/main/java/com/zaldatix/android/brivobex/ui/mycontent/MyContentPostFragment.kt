/*
 * Shows a user's posts in a paged, pull-to-refresh list and opens the detail screen for a tapped
 * item. requestData asks the view model for a page, and the pageResult observer replaces or
 * appends the adapter items, advances page and hasMore, and switches between the list and an empty
 * view. A tap on a post or discussion is sent to the view model first, and its clickedNews result
 * decides which navigator call opens the detail. A DelUserContentEvent from the bus removes the
 * matching item from the list.
 */
package com.zaldatix.android.brivobex.ui.mycontent

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.DelUserContentEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import com.zaldatix.android.brivobex.ui.election.ElectionDiscussFactionActivity
import com.zaldatix.android.brivobex.ui.post.SubjectNewsActivity
import app.binding.MyContentBinding
import decor.DividerDecoration
import ui.dialog.LoadingDialog
import election.PoliticalParty
import app.selnetix.TrackingEvent
import app.bus.EventBus
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.news.detail.NewsDetailNavigator
import app.city.LoadMoreScrollListener
import app.city.NewsListAdapter
import app.util.NewsUiUtils
import app.newscontent.MyContentPostViewModel
import app.ui.task.EmptyView

class MyContentPostFragment : MyContentBaseFragment<MyContentBinding>() {
    /**
     * Falls back to 0 when no argument is given. That value selects openMyContent rather than
     * openUserProfile and is also passed to loadPostList.
     */
    private val userId: Long by lazy {
        arguments?.getLong("EX_KEY_USER_ID") ?: 0L
    }
    private val viewModel: MyContentPostViewModel by viewModels()
    private val adapter: NewsListAdapter by lazy {
        NewsListAdapter(requireContext(), { _, any, newsClickEnum ->
            when (newsClickEnum) {
                TrackingEvent.CLICK_NEW -> {
                    val news = (any as? News) ?: return@NewsListAdapter
                    if (news.objType == ObjTypeEnum.Post.type) {
                        // If the inner content is missing, the id falls back to 0, and that 0 is
                        // still handed to loadPost.
                        val postId = news.realPostContent?.newsId ?: 0L
                        viewModel.loadPost(postId)
                    } else if (news.objType == ObjTypeEnum.Discuss.type) {
                        val discussId = news.realElectionContent?.newsId ?: 0L
                        viewModel.loadElection(discussId)
                    }
                }

                TrackingEvent.CLICK_USER_CONTENT_SUBJECT -> {
                    val item = (any as? SubjectResp) ?: return@NewsListAdapter
                    SubjectNewsActivity.start(requireActivity(), item.subjectId, item.subjectName)
                }

                TrackingEvent.CLICK_ELECTION_DISCUSS_FACTION -> {
                    val party = (any as? PoliticalParty) ?: return@NewsListAdapter
                    ElectionDiscussFactionActivity.start(requireActivity(), party)
                }

                else -> {

                }
            }
        }, { _, _, _ -> })
    }
    /**
     * Holds the page index last confirmed by pageResult, or 1 after a refresh. requestData sends
     * this value unchanged.
     */
    private var page = 1
    private var hasMore = true
    private var noDataView: EmptyView? = null

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog()
    }

    private val pageTracker: LoadMoreScrollListener by lazy {
        // Loads more only when no refresh is running and hasMore is still true, so a load-more
        // request never overlaps a pull-to-refresh.
        LoadMoreScrollListener("MyContentCommentFragment", {
            binding?.refresh?.run {
                if (!isRefreshing && hasMore) {
                    requestData(false)
                }
            }
        }, null).apply {
            reset()
        }
    }

    override fun inflateBinding(): MyContentBinding {
        return MyContentBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        EventBusHolder.get<EventBus>()?.observe(
            this,
            DelUserContentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { delUserContentEvent: DelUserContentEvent ->
            lifecycleScope.launch {
                // The search runs on the IO dispatcher. The removal and the notify run back on the
                // main thread once withContext returns. An item matches only when both newsId and
                // objType agree.
                val position = withContext(Dispatchers.IO) {
                    adapter.items.indexOfFirst { news ->
                        news is News && news.newsId == delUserContentEvent.newsId && news.objType == delUserContentEvent.objType
                    }
                }
                if (position != -1) {
                    adapter.items.removeAt(position)
                    adapter.notifyDataSetChanged()
                    updateEmptyState()
                }
            }
        }
        binding?.refresh?.setOnRefreshListener { requestData(true) }
        viewModel.clickedNews.observe(this, Observer { news ->
            if (news == null) {
                NewsUiUtils.showToastResource(R.string.App_Content_loadingfailed)
                return@Observer
            }
            if (news.newsId == 0L) {
                return@Observer
            }
            if (userId == 0L) {
                NewsDetailNavigator.openMyContent(requireActivity(), news.objType, news.id, news.newsId)
            } else {
                NewsDetailNavigator.openUserProfile(requireActivity(), news.objType, news.id, news.newsId)
            }
        })
        viewModel.loadingState.observe(this, Observer<Boolean> {
            if (it) {
                // Checking isShowing keeps the dialog from being shown twice or dismissed when it
                // is not visible.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show(parentFragmentManager)
                }
            } else {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss()
                }
            }
        })
        viewModel.pageResult.observe(this, Observer { result ->
            binding?.refresh?.isRefreshing = false
            pageTracker.loading = false
            val (pageIndex, data) = result
            if (pageIndex > 0) {
                // A result whose index equals the current page ends paging. For example, with page
                // 2, a result index of 3 keeps hasMore true and sets page to 3, while a result
                // index of 2 sets hasMore to false.
                hasMore =  page != pageIndex
                page = pageIndex
                // Page 1 replaces the whole list, and any later page is appended to it.
                if (pageIndex == 1) {
                    adapter.items.clear()
                    adapter.items.addAll(data)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.items.addAll(data)
                    adapter.notifyDataSetChanged()
                }
            }
            updateEmptyState()
        })
        // The first page is requested as a refresh as soon as the observers are registered.
        requestData(true)
    }

    override fun initView() {
        binding?.apply {
            refresh.apply {
                setColorSchemeColors(ContextCompat.getColor(context, R.color.c5))
                isRefreshing = true
            }
            // Item animations are turned off because every change here redraws the whole list
            // through notifyDataSetChanged.
            list.itemAnimator = null
            list.addOnScrollListener(pageTracker)
            list.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    NewsUiUtils.dpToPx(6f).toInt(),
                    0
                )
            )
            list.adapter = adapter
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Replacing the value means the last clicked item is not delivered again as a navigation
        // when the observer sees the LiveData a second time.
        viewModel.clickedNews.value = News()
    }

    fun requestData(isRefresh: Boolean) {
        // A refresh restarts the scroll tracker and goes back to page 1. A load-more keeps the
        // current page and only marks the tracker as loading until pageResult arrives.
        if (isRefresh) {
            binding?.refresh?.isRefreshing = true
            pageTracker.reset()
            page = 1
        }
        pageTracker.loading = true
        viewModel.loadPostList(userId, page)
    }

    private fun updateEmptyState() {
        binding?.apply {
            if (adapter.itemCount == 0) {
                // The empty view is created only once, on the first empty result, and attached to
                // the root. After that only its visibility and the list's visibility are switched.
                if (noDataView == null) {
                    noDataView = EmptyView(requireContext()).apply {
                        showEmpty(R.string.App_NoData, R.drawable.no_posts, R.color.i1_4)
                        attachTo(root)
                    }
                }
                noDataView?.visibility = View.VISIBLE
                list.visibility = View.GONE
            } else {
                noDataView?.visibility = View.GONE
                list.visibility = View.VISIBLE
            }
        }
    }

    companion object
}
