/*
 * Shows one media source's news feed in a pull-to-refresh list, reading the media id and type from
 * its arguments and handing every load to SelneTixViewModel. Each list the view model posts is
 * rendered here. An empty result shows either a no-network view or a sized empty view, and a
 * non-empty one replaces the adapter's list. The base class's refresh, first-page and next-page
 * hooks all call the same view-model load method.
 */
package app.news.media

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.binding.MainTabsBinding
import app.binding.NewsListBinding
import app.startup2.NetworkUtils
import app.selnetix.BaseNewsListFragment
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity
import election.ScrollToTopTask
import kotlin.math.max

/**
 * 媒体页面
 */
class SelneTixFragment : BaseNewsListFragment(
        "selneTix"
) {

    /**
     * Both ids fall back to 0 when the fragment has no arguments, so it should be built through
     * newInstance.
     */
    val mediaId by lazy { arguments?.getInt("ex_media_id") ?: 0 }
    val mediaType by lazy { arguments?.getInt("ex_media_type") ?: 0 }
    val viewModel: SelneTixViewModel by viewModels()

    companion object {
        fun newInstance(media: Int, type: Int): SelneTixFragment {
            val fragment = SelneTixFragment()
            val bundle = Bundle().apply {
                putInt("ex_media_id", media)
                putInt("ex_media_type", type)
            }
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getPageName() = ""

    override fun onResume() {
        super.onResume()
        // Turns on ad rendering in the list adapter every time the page resumes.
        adapter?.adEnabled = true
    }

    override fun onRefreshRequested() {
        viewModel.loadNewsFeed(mediaId, mediaType)
    }

    override fun loadFirstPage() {
        viewModel.loadNewsFeed(mediaId, mediaType)
    }

    override fun loadNextPage() {
        // The view model ignores a load while one is still active, so the running one is cancelled
        // first to let this call start.
        viewModel.cancelLoading()
        viewModel.loadNewsFeed(mediaId, mediaType)
    }

    override fun clearSubscriptions() {
        viewModel.newsList.observe(this) {
            // Read before the spinner is cleared, so the scroll task can still tell a
            // pull-to-refresh result from a paged one.
            val wasRefreshing = binding?.swipeRefresh?.isRefreshing ?: false
            binding?.swipeRefresh?.let {
                it.isRefreshing = false
            }

            if (it.isNullOrEmpty()) {
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    showNoNetworkView()
                } else {
                    showEmptyView()
                    if (activity is SelneTixActivity) {
                        val selneTixActivity = activity as SelneTixActivity
                        emptyView?.let { emptyContentView ->
                            emptyContentView.showEmpty(
                                    R.string.App_News_NoneData,
                                    R.drawable.no_news,
                                    0
                            )
                            // Fills the space under the activity's app bar but never goes below
                            // 300 dp. For example, a 500 px list under a 300 px app bar leaves 200
                            // px, so the 300 dp floor wins.
                            binding?.let { newsListBinding ->
                                emptyContentView.layoutParams.height = max(
                                        newsListBinding.swipeRefresh.height -
                                                selneTixActivity.binding.appBar.height,
                                        NewsUiUtils.dpToPx(300).toInt()
                                )
                            }
                        }
                    }

                }
            } else {
                showContent()
                adapter?.submitList(it, ScrollToTopTask(wasRefreshing, this, 1))
            }
        }
    }

    override fun initViews() {
        super.initViews()
    }

}
