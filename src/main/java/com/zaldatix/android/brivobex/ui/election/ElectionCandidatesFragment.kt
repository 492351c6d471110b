/*
 * Shows the list of election candidates. Loading, paging and refresh all go through the view
 * model's loadCandidates, and the observer set up in clearSubscriptions receives each candidate
 * list. That observer picks the no-network, empty or content view. When the fragment becomes
 * visible, it reports a show event tagged with the launch source it reads from the activity
 * intent.
 */
package com.zaldatix.android.brivobex.ui.election

import androidx.fragment.app.viewModels
import app.selnetix.BaseNewsListFragment
import app.startup2.NetworkUtils
import election.ScrollToTopTask
import app.util.UpEventHelper

class ElectionCandidatesFragment : BaseNewsListFragment("candidates") {
    private val viewModel by viewModels<NewsListFragment>()

    companion object {
        const val DEFAULT_FROM_VALUE = 0
    }

    override fun onVisible() {
        this.activity?.let {
            // If the intent has no extra, from is DEFAULT_FROM_VALUE (0), which reports "icon".
            val from = it.intent.getIntExtra("election_activity_from", DEFAULT_FROM_VALUE)
            when (from) {
                DEFAULT_FROM_VALUE -> {
                    UpEventHelper.reportEventWithValue("Election_Candidates_Show", "From", "icon")
                }

                // Only the value 5 reports "NewsDetail"; every other non-zero value falls through
                // to "Other".
                5 -> {
                    UpEventHelper.reportEventWithValue("Election_Candidates_Show", "From", "NewsDetail")
                }

                else -> {
                    UpEventHelper.reportEventWithValue("Election_Candidates_Show", "From", "Other")
                }
            }
        }
    }

    override fun loadNextPage() {
        // Any running load is cancelled and the page name is blanked before reloading, so the new
        // request starts from an empty page name that getPageName will then return.
        viewModel.loadJob?.cancel()
        viewModel.isLoadingMore = true
        viewModel.pageName = ""
        viewModel.loadCandidates()
    }

    override fun getPageName(): String {
        return viewModel.pageName
    }

    override fun clearSubscriptions() {
        viewModel.candidates.observe(this) {
            // The refreshing state is read before it is cleared so the scroll-to-top task knows
            // whether this list came from a pull-to-refresh.
            val isRefreshing = binding?.swipeRefresh?.isRefreshing ?: false
            binding?.swipeRefresh?.isRefreshing = false

            if (it.isNullOrEmpty()) {
                if (!NetworkUtils.isConnected(requireContext())) {
                    showNoNetworkView()
                } else {
                    showEmptyView()
                }
            } else {
                showContent()
                // Ads are enabled only when there is content to show.
                adapter?.adEnabled = true
                // The adapter is only fed non-empty lists; an empty result switches to the
                // no-network or empty view instead.
                adapter?.setData(it, ScrollToTopTask(isRefreshing, this, 0))
            }
        }
    }

    override fun loadFirstPage() {
        viewModel.loadCandidates()
    }

    override fun onRefreshRequested() {
        viewModel.loadCandidates()
    }
}
