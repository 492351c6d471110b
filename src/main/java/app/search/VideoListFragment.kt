/*
 * Shows video search results from a SearchViewModel shared with the hosting activity, and opens a
 * detail screen when an item is tapped. resetState registers two observers. A keyword change
 * stores the key, shows the refresh spinner and starts a search. Each result list stops the
 * spinner and shows the no-network, no-data or content view. loadData, refresh and onRetry all
 * re-run the search with the stored key, and only onRetry passes false instead of true.
 */
package app.search

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.activityViewModels
import app.startup2.NetworkUtils
import app.selnetix.SelneTixFragment
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.video.VideoDetailActivity
import ui.video.VideoSearchDetailFragment

class VideoListFragment : SelneTixFragment() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    val viewModel by activityViewModels<SearchViewModel>()
    var searchKey = ""

    override fun onNewsClick(news: News) {
        val context = requireActivity()
        val intent = Intent(context, VideoDetailActivity::class.java)
        intent.putExtra("intent_news_id", news.newsId)
        intent.putExtra("intent_token", viewModel.videoToken)
        intent.putExtra("intent_search_key", searchKey)
        intent.putExtra("intent_detail_fragment", VideoSearchDetailFragment::class.java.name)
        context.startActivity(intent)
    }
//서치키 불러오고 refresh하는 함수..
    override fun resetState() {
        viewModel.searchKeyword.observe(this) {
            // Skips only when both the stored key and the new value are empty, so clearing an
            // earlier key still runs a search with an empty key.
            if (!TextUtils.isEmpty(searchKey) || !TextUtils.isEmpty(it)) {
                searchKey = it ?: ""
                binding?.refreshLayout?.isRefreshing = true
                viewModel.searchVideo(searchKey, true)
            }
        }
        viewModel.videoResults.observe(this) { t ->
            val isRefreshing = binding?.refreshLayout?.isRefreshing ?: false
            // The spinner state was read on the line above before this reset, so the scroll to the
            // top below happens only for results that arrived while a refresh was showing.
            binding?.refreshLayout?.isRefreshing = false
            if (t.isNullOrEmpty()) {
                //数据为空
                if (!NetworkUtils.isNetworkConnected(requireContext())) {
                    // Empty results with no connection show the no-network view rather than the
                    // no-data view.
                    showNoNetworkView()
                } else {
                    showEmptyView(NoDataAction)
                }
            } else {
                //有数据
                showContentView()
                adapter.setItems(t)
                if (isRefreshing) {
                    try {
                        binding?.newsList?.scrollToPosition(0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun loadData() {
        viewModel.searchVideo(searchKey, true)
    }

    override fun onRetry() {
        viewModel.searchVideo(searchKey, false)
    }

    override fun refresh() {
        viewModel.searchVideo(searchKey, true)
    }
}
