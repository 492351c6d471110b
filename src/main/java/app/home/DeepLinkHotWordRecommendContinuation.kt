/*
 * Tags each news item of a page response as a popup recommendation, takes its media id as news
 * type, saves it, then loads deep-link hot-word news.
 */
package app.home

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse

internal class DeepLinkHotWordRecommendContinuation(private val viewModel: NewsViewModel) {

    suspend operator fun invoke(data: PageResponse<News>) {
        data.list?.forEach {
            it.type = "pop_recommend"
            it.newsType = it.mediaId.toString()
            viewModel.repository.saveNews(it, false, false)
            it.toString()
        }
        // Runs even when the page list is null.
        viewModel.loadDeepLinkHotWordNews()
    }
}
