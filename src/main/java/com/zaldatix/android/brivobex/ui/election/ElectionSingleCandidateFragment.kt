/*
 * Shows the news for one candidate, whose id initViews reads from the activity intent. First load,
 * refresh and paging all call the view model's loadPage with that id. Each of them returns without
 * loading while the id is still the default 0. The observer on candidateNews picks the no-network,
 * empty or content view. The show event uses the candidate's name when the shared lookup finds
 * one.
 */
package com.zaldatix.android.brivobex.ui.election

import androidx.fragment.app.viewModels
import app.selnetix.BaseNewsListFragment
import app.startup2.NetworkUtils
import election.ElectionScrollToTopTask
import app.util.UpEventHelper

class ElectionSingleCandidateFragment : BaseNewsListFragment("candidates_NewsList") {
    private val viewModel by viewModels<NewsListFragment>()

    /**
     * Stays 0 until initViews reads the intent extra; 0 also means "no candidate" to every load
     * method.
     */
    private var candidateId: Int = DEFAULT_CANDIDATE_ID

    companion object {
        // Intent extra default when no candidate id was passed
        private const val DEFAULT_CANDIDATE_ID = 0
    }

    /**
     * candidateId and sourceTag are set before super.initViews() runs, so they are already in
     * place during the base setup.
     */
    override fun initViews() {
        this.activity?.let {
            candidateId = it.intent.getIntExtra("intent_election_candidate_id", DEFAULT_CANDIDATE_ID)
        }
        sourceTag = "election_candidate_detail"
        super.initViews()
    }

    override fun loadFirstPage() {
        if (candidateId == DEFAULT_CANDIDATE_ID) return
        viewModel.loadPage(candidateId)
    }

    override fun onRefreshRequested() {
        if (candidateId == DEFAULT_CANDIDATE_ID) return
        viewModel.loadPage(candidateId)
    }

    override fun onVisible() {
        // If no candidate matches the id, including the default 0, no show event is reported.
        val currentCandidateUi = NewsListFragment.getCandidateById(candidateId)
        if (currentCandidateUi != null) {
            UpEventHelper.reportEventWithValue("Election_CandidatesDetails_Show", "from", currentCandidateUi.name)
        }
    }

    override fun loadNextPage() {
        if (candidateId == DEFAULT_CANDIDATE_ID) return
        // Cancels the running news load and blanks the page name, so the reload starts fresh and
        // getPageName returns the blank value until updated.
        viewModel.newsLoadJob?.cancel()
        viewModel.isLoadingNews = true
        viewModel.newsPageName = ""
        viewModel.loadPage(candidateId)
    }

    override fun getPageName(): String {
        return viewModel.newsPageName
    }

    override fun clearSubscriptions() {
        viewModel.candidateNews.observe(this) {
            // Captured before clearing so ElectionScrollToTopTask knows whether a pull-to-refresh
            // produced this list.
            val isRefreshing = binding?.swipeRefresh?.isRefreshing ?: false
            binding?.swipeRefresh?.isRefreshing = false

            // An empty or null list shows the no-network view when offline and the empty view
            // when connected.
            if (it.isNullOrEmpty()) {
                if (!NetworkUtils.isConnected(requireContext())) {
                    showNoNetworkView()
                } else {
                    showEmptyView()
                }
            } else {
                showContent()
                adapter?.adEnabled = true
                adapter?.setData(it, ElectionScrollToTopTask(isRefreshing, this))
            }
        }
    }
}
