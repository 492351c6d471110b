package com.zaldatix.android.brivobex.ui.election

import androidx.fragment.app.viewModels
import app.binding.NewsListBinding
import app.startup2.NetworkUtils
import app.selnetix.BaseNewsListFragment
import com.zaldatix.android.brivobex.model.election.ElectionNewType
import election.ElectionPostViewModel
import election.FactionScrollTask
import android.view.View
import android.view.ViewGroup
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.ui.post.PostActivity
import election.ElectionDiscussEmptyView

class ElectionDiscussFactionFragment : BaseNewsListFragment("discuss") {
    companion object {
        /**
         * Not used by initViews(), which falls back to 3 when the extra is missing.
         */
        const val defaultFaction = 0
    }
    var factionCode:String = ""
    var newsType:Int = 0
    val viewModel by viewModels<ElectionPostViewModel>()

    override fun initViews() {
        // Reads the same extra as the host activity; a null activity or intent lands in the else
        // branch.
        val faction = activity?.intent?.getIntExtra("intent_faction", 3)

        // The same codes as the activity title: 1 maps to RP, 2 to DP, and anything else to NP.
        when (faction) {
            1 -> {
                factionCode = "RP"
                newsType = ElectionNewType.POST_DISCUSS_REPUBLIC.value
            }
            2 -> {
                factionCode = "DP"
                newsType = ElectionNewType.POST_DISCUSS_DEMOCRAT.value
            }
            else -> {
                factionCode = "NP"
                newsType = ElectionNewType.POST_DISCUSS_THIRD_PARTY.value
            }
        }
        // factionCode and newsType are set before super.initViews(), which may trigger the first
        // load.
        super.initViews()
    }

    /**
     * The page name is the paging token, so it is empty right after a refresh.
     */
    override fun getPageName(): String {
        return viewModel.token
    }

    override fun loadFirstPage() {
        viewModel.loadElectionPost(factionCode,newsType)
    }

    /**
     * A pull, or the network coming back: cancel first so a stale page cannot land after the
     * reset; the token is cleared so the request starts from the first page.
     */
    override fun loadNextPage() {
        // 取消进行中的加载并从头重新请求
        viewModel.loadJob?.cancel(null)
        viewModel.isRefresh = true
        viewModel.token = ""
        viewModel.loadElectionPost(factionCode,newsType)
    }

    /**
     * The end of the list: same call as the first page; the view model's token decides which page
     * comes back.
     */
    override fun onRefreshRequested() {
        viewModel.loadElectionPost(factionCode,newsType)
    }

    override fun clearSubscriptions() {
        viewModel.newsLiveData.observe(this) {
            val listBinding = binding
            val wasRefreshing = listBinding?.swipeRefresh?.isRefreshing ?: false
            listBinding?.swipeRefresh?.isRefreshing = false
            when {
                // An empty or null list shows the base empty view when offline, and the
                // discussion's empty view otherwise.
                it.isNullOrEmpty() -> {
                    if (!NetworkUtils.isNetworkAvailable(requireContext())) showEmptyView() else showEmpty()
                }
                else -> {
                    showContent()
                    adapter?.submitList(it, FactionScrollTask(wasRefreshing,this@ElectionDiscussFactionFragment))
                }
            }
        }
    }

    private var discussEmptyView: ElectionDiscussEmptyView? = null

    /** No posts in this faction: the discussion's empty view, with its post action, in place of the list. */
    fun showEmpty() {
        noNetworkView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        val view = discussEmptyView ?: ElectionDiscussEmptyView(requireActivity()).also {
            discussEmptyView = it
            it.setActionView {
                UpEventHelper.reportSimpleEvent("Election_Discuss_Post_Click")
                PostActivity.launcher.start(requireContext(), 1)
            }
            binding?.root?.addView(it, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        view.visibility = View.VISIBLE
        view.bringToFront()
        binding?.newsList?.visibility = View.GONE
    }

    override fun showContent() {
        super.showContent()
        discussEmptyView?.visibility = View.GONE
    }
}
