/*
 * Loads one user-generated post for MyContentViewModel2. A repository hit is posted as Pair(0,
 * news). Otherwise getUgcDetail is called, and the response is tagged as a post, saved and read
 * back before posting. Any error or empty body posts null.
 */
package app.newscontent

import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import app.http.api.RequestOptions
import app.newscontent.fetch.collectFlow
import java.util.concurrent.CancellationException

class UgcFullContentFetch(
    private val viewModel: MyContentViewModel2,
    private val newsId: Long
) {
    suspend operator fun invoke() {
        val news = viewModel.repository.getNewsById(newsId)
        if (news != null) {
            viewModel.newsResult.postValue(Pair(0, news))
        } else {
            viewModel.refreshState.postValue(true)
            with(RetryStateHolder.instance) {
                requestFlow {
                    // The id is sent as the string value of the news_id key rather than in a
                    // FullNewsReq.
                    mapOf(Pair("news_id", newsId.toString())).let { getUgcDetail(it) }
                }.collectFlow(
                    observeState = RequestOptions(true) { it is CancellationException },
                    onError = {
                        viewModel.refreshState.postValue(false)
                        viewModel.newsResult.postValue(null)
                    },
                    onResult = onResult@{ response ->
                        viewModel.refreshState.postValue(false)
                        val news = response.news ?: return@onResult viewModel.newsResult.postValue(null)
                        // Whatever objType the response carried is replaced with the Post type
                        // before saving.
                        news.objType = ObjTypeEnum.Post.type
                        viewModel.repository.saveNews(news, false, false)
                        // This reads back by the response's own newsId, not the requested one. It
                        // posts the result even if that read returns null, giving Pair(0, null).
                        val news2 = viewModel.repository.getNewsById(news.newsId)
                        viewModel.newsResult.postValue(Pair(0, news2))
                    }
                )
            }
        }
    }
}
