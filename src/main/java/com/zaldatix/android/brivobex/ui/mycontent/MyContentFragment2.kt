/*
 * Shows a user's content as a paged, pull-to-refresh list and opens entries from it. loadContent
 * asks the view model for a page and marks the scroll listener as fetching. The userLikeNorList
 * observer clears that mark, stores the returned page number, and replaces or appends adapter
 * items. Scrolling to the end calls loadContent(false) only while not refreshing and while the
 * last result changed the page number. Taps either open the replies screen directly or ask the
 * view model for the entry, whose ugcNews result opens the detail screen or shows a toast, while
 * loadingState drives a loading dialog.
 */
package com.zaldatix.android.brivobex.ui.mycontent

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.base.BaseFragment
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.comment.RepliesListActivity
import app.binding.MyContentBinding
import decor.DividerDecoration
import ui.dialog.LoadingDialog
import app.city.LoadMoreScrollListener
import app.city.UserContentAdapter2
import app.news.detail.NewsDetailNavigator
import app.newscontent.MyContentLikeViewModel
import app.util.NewsUiUtils
import app.ui.task.EmptyView

class MyContentFragment2: BaseFragment<MyContentBinding>() {

    companion object {
        /**
         * Stores userId in the arguments under the same key that userId reads back.
         */
        fun newsInstance(userId: Long) = MyContentFragment2().apply {
            arguments = android.os.Bundle().apply { putLong("EX_KEY_USER_ID", userId) }
        }
    }

    /**
     * Falls back to 0 when no arguments are set; 0 also selects the "MyContent" source label when
     * news is opened.
     */
    val userId: Long by lazy {
        arguments?.getLong("EX_KEY_USER_ID") ?: 0L
    }

    private val viewModel: MyContentLikeViewModel by viewModels()
    private var currentPage = 1
    /**
     * Gates scroll loading: it becomes false after a result whose page number equals the stored
     * currentPage, so scrolling stops requesting until a later result changes the page.
     */
    private var pageChanged = true
    private val likeHelper: LoadingDialog by lazy {
        LoadingDialog()
    }

    override fun createBinding() = MyContentBinding.inflate(layoutInflater)

    private val adapter: UserContentAdapter2 by lazy {
        UserContentAdapter2 { _, userContent, clickType ->
            userContent ?: return@UserContentAdapter2
            when (clickType) {
                UserContentAdapter2.ContentTarget.CONTENT -> {
                    // Type 3 entries are fetched through the view model and opened from the
                    // ugcNews observer; other content taps open the replies screen with the
                    // comment id.
                    if (userContent.type == 3) {
                        viewModel.loadContent(userContent.objType, userContent.newsId)
                    } else {
                        RepliesListActivity.startDefault(
                            requireActivity(),
                            userContent.objType, userContent.newsId, userContent.commentId
                        )
                    }
                }
                UserContentAdapter2.ContentTarget.NEWS -> {
                    viewModel.loadContent(userContent.objType, userContent.newsId)
                }
                null -> {}
            }
        }
    }

    // Loads the next page when the list is scrolled to its end
    private val pageLoader: LoadMoreScrollListener by lazy {
        LoadMoreScrollListener("MyContentLikeFragment", {
            binding?.refresh?.let { refresh ->
                if (!refresh.isRefreshing && pageChanged) {
                    loadContent(false)
                }
            }
        }, null).apply {
            reset()
        }
    }

    private var emptyView: EmptyView? = null

    override fun setupViews() {
        binding?.let { binding ->
            binding.refresh.apply {
                setColorSchemeColors(ContextCompat.getColor(context, R.color.c5))
                // Shows the spinner for the first load, which setupListeners starts.
                isRefreshing = true
            }
            binding.list.itemAnimator = null
            binding.list.addOnScrollListener(pageLoader)
            binding.list.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    NewsUiUtils.dpToPx(6f).toInt(),
                    0
                )
            )
            binding.list.adapter = adapter
        }
    }

    override fun setupListeners() {
        binding?.refresh?.let { refresh ->
            refresh.setOnRefreshListener {
                loadContent(true)
            }
        }
        // A null pair or a null second value counts as a failed load.
        viewModel.ugcNews.observe(this) { pair ->
            val news = pair?.second
            if (news == null) {
                NewsUiUtils.showToastResource(R.string.App_Content_loadingfailed)
            } else {
                NewsDetailNavigator.openNewsByEvent(
                    requireActivity(),
                    news,
                    if (userId == 0L) "MyContent" else "UserProfile"
                )
            }
        }
        viewModel.loadingState.observe(this) {
            if (it) {
                // The isShowing checks keep a repeated state from showing or dismissing the dialog
                // twice.
                if (!likeHelper.isShowing()) {
                    likeHelper.show(parentFragmentManager)
                }
            } else {
                if (likeHelper.isShowing()) {
                    likeHelper.dismiss()
                }
            }
        }
        viewModel.userLikeNorList.observe(this) { t ->
            binding?.refresh?.isRefreshing = false
            // Each result ends the page fetch; loadContent marks a new one just before each
            // request.
            pageLoader.isFetchingPage = false
            // Page numbers of 0 or below leave the items unchanged but still stop the spinner and
            // update the empty state. Example: with stored page 1, a result (2, items) sets
            // pageChanged true and currentPage 2 and appends; a later (2, items) sets pageChanged
            // false.
            if (t.first > 0) {
                pageChanged = currentPage != t.first
                currentPage = t.first
                if (t.first == 1) {
                    adapter.items.clear()
                    adapter.items.addAll(t.second)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.items.addAll(t.second)
                    adapter.notifyDataSetChanged()
                }
            }
            binding?.let { binding ->
                if (adapter.itemCount == 0) {
                    // The empty view is built and attached once, then only shown or hidden.
                    if (emptyView == null) {
                        emptyView = EmptyView(requireContext()).apply {
                            showEmpty(R.string.App_NoData, R.drawable.no_fabulous, R.color.i1_4)
                        }
                        emptyView?.attachTo(binding.root)
                    }
                    emptyView?.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                } else {
                    emptyView?.visibility = View.GONE
                    binding.list.visibility = View.VISIBLE
                }
            }
        }
        // Runs after the observers are registered so the first result is handled.
        loadContent(true)
    }

    fun loadContent(isRefresh: Boolean) {
        // A refresh resets the listener and restarts at page 1; a scroll load reuses the page
        // number stored from the last result.
        if (isRefresh) {
            binding?.refresh?.isRefreshing = true
            pageLoader.reset()
            currentPage = 1
        }
        pageLoader.isFetchingPage = true
        viewModel.loadPage(userId, currentPage)
    }
}
