/*
 * Shows the news list for one subject, whose id comes from the key_subject_id argument. Refresh
 * and the first load both ask the view model for that subject's news. loadNextPage instead clears
 * the items, cancels any load job, resets the paging state and reloads from the start. The
 * observer registered in clearSubscriptions stops the refresh spinner, then either submits the
 * list or picks an empty-state view.
 */
package com.zaldatix.android.brivobex.ui.post

import androidx.fragment.app.viewModels
import app.binding.NewsListBinding
import app.startup2.NetworkUtils
import app.selnetix.BaseNewsListFragment
import app.post.ScrollToTopRunnable
import app.post.SubjectNewsViewModel

class SubjectFragment : BaseNewsListFragment("Subject") {
    private val viewModel: SubjectNewsViewModel by viewModels()
    /**
     * Missing arguments or a missing key give 0L.
     */
    private val subjectId by lazy { arguments?.getLong("key_subject_id", 0L) ?: 0L }

    override fun onRefreshRequested() {
        viewModel.loadSubjectNews(subjectId)
    }

    override fun loadFirstPage() {
        viewModel.loadSubjectNews(subjectId)
    }

    override fun loadNextPage() {
        viewModel.newsItems.clear()

        viewModel.loadJob?.cancel()
        viewModel.hasMore = true
        viewModel.pageToken = ""
        viewModel.loadSubjectNews(subjectId)
    }

    override fun getPageName(): String {
        return viewModel.pageToken
    }

    override fun clearSubscriptions() {
        viewModel.newsLiveData.observe(this) { news ->
            val viewBinding = binding
            // Read before it is cleared, so ScrollToTopRunnable learns whether this update ended a
            // refresh.
            val oldIsRefreshing = viewBinding?.swipeRefresh?.isRefreshing ?: false
            viewBinding?.swipeRefresh?.isRefreshing = false
            if (!news.isNullOrEmpty()) {
                adapter?.submitList(news, ScrollToTopRunnable(oldIsRefreshing, this))
            } else {
                updateEmptyState()
            }
        }
    }

    private fun SubjectFragment.updateEmptyState() {
        when {
            // A null adapter makes this compare null with 0, so it falls through to showContent.
            // With no items, an offline device gets the no-network view.
            adapter?.itemCount == 0 -> {
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    showNoNetworkView()
                } else {
                    showEmptyView()
                }
            }
            else -> showContent()
        }
    }

    companion object {
        /** Once a submitted non-empty list is shown, the content view replaces no-network/empty. */
        fun notifyScrollDone(fragment: SubjectFragment) = fragment.showContent()
    }
}
