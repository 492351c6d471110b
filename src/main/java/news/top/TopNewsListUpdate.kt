/*
 * Applies a new news result to the top-news fragment. It stops the refresh spinner, keeps at most
 * the first ten items together with their positions, and passes them to the fragment's callback.
 * It then shows the list, or the empty-state views when nothing was kept.
 */
package news.top

import android.view.View
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.TopNewsModel

class TopNewsListUpdate(
    private val fragment: TopNewsFragment,
    private val news: List<News>
) {
    suspend operator fun invoke() {
        val binding = fragment.binding
        binding?.swipeRefresh?.isRefreshing = false

        // Only the first ten results are shown.
        val topNews = mutableListOf<TopNewsModel>()
        // Each kept item carries its index from 0 to 9, so a result of 15 items gives 10 entries
        // and a result of 3 gives 3.
        news.forEachIndexed { idx, item ->
            if (idx < 10) topNews.add(TopNewsModel.SearchTopNews(item, idx))
        }
        // The callback also runs when the list is empty.
        fragment.onTopNewsUpdated?.invoke(topNews)

        if (topNews.isNotEmpty()) {
            // The exposure task is posted only once the adapter has applied the new list, so it
            // sees the updated items.
            fragment.adapter?.submitList(topNews) { fragment.handler.post(fragment.exposureTask) }
            // The title is shown only for this source and is never hidden here.
            if (fragment.from == "home_top_news") {
                binding?.topNewsTitle?.visibility = View.VISIBLE
            }
            binding?.recyclerView?.let {
                NewsUiUtils.setLayoutAnimationType(it, 0)
            }
            binding?.emptyLayout?.visibility = View.GONE
            fragment.noDataLazy.value.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        } else {
            binding?.emptyLayout?.visibility = View.VISIBLE
            fragment.noDataLazy.value.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        }
    }
}
