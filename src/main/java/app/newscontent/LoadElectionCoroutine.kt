/*
 * Loads one election item by id into MyContentPostViewModel. A copy already in the repository is
 * posted to newsResult straight away. Otherwise loadingState is raised, the election detail is
 * requested through RetryStateHolder, and the returned article is tagged as a Discuss object,
 * saved, and read back before posting. Every network outcome clears loadingState and posts either
 * the stored article or null, so a null newsResult marks a failed or empty load.
 */
package app.newscontent

import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import java.util.concurrent.CancellationException

/**
 * 加载用户 Election 协程
 */
internal class LoadElectionCoroutine(
    private val viewModel: MyContentPostViewModel,
    private val newsId: Long
) {
    suspend fun load() {
        // The local lookup comes first; a hit skips the network entirely and leaves loadingState
        // untouched.
        val news = viewModel.newsRepository.getNewsById(newsId)
        if (news != null) {
            viewModel.newsResult.postValue(news)
        } else {
            // Raised only on the network path; both the error and the success callbacks below
            // reset it to false.
            viewModel.loadingState.postValue(true)
            with(RetryStateHolder) {
                requestFlow {
                    getElectionDetail(hashMapOf("news_id" to newsId.toString()))
                }
                    .collectFlow(
                        options = RequestOptions(
                            ignoreErrors = true,
                            filter = {
                                it is CancellationException
                            }
                        ),
                        onError = {
                            viewModel.loadingState.postValue(false)
                            viewModel.newsResult.postValue(null)
                        }
                    ) { response ->
                        viewModel.loadingState.postValue(false)
                        val article = response.news
                        if (article == null) {
                            viewModel.newsResult.postValue(null)
                            return@collectFlow
                        }
                        // Election results are stored under the Discuss type, while the post
                        // loader uses Post for the same flow.
                        article.objType = ObjTypeEnum.Discuss.type
                        viewModel.newsRepository.saveNews(article, false, false)
                        // Reading back after saving posts the repository's stored form rather than
                        // the raw response object; a miss posts null.
                        viewModel.newsResult.postValue(viewModel.newsRepository.getNewsById(article.newsId))
                    }
            }
        }
    }
}
