/*
 * Fetches the election detail for one news id, recasts the returned news as a discussion item
 * keyed by its election content's id, and merges it into the local store. The stored row is then
 * posted as a one-shot popup event. Errors go to the handler that does nothing.
 */
package app.news.detail

import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.selnetix.OneShotEvent
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.rsp.ElectionDetailInfoRsp
import java.util.concurrent.CancellationException

internal suspend fun electionContentNewsCoroutine(
    newsId: Long,
    newsDetailViewModel: NewsDetailViewModel
) {
    with(RetryStateHolder.instance) {
        requestFlow { getElectionDetail(hashMapOf(
            "news_id" to newsId.toString(),
        )) }
            .collectFlow(
                requestOptions = RequestOptions(ignoreErrors = true, filter = object : ErrorPredicate {
                    // The filter answers true only for CancellationException, the same test
                    // FullContentCancellationFilter makes.
                    override fun test(error: Throwable): Boolean {
                        return error is CancellationException
                    }
                }),
                onError = IgnoreErrorHandler,
                onSuccess = { resp: ElectionDetailInfoRsp ->
                    resp.news?.let { news ->
                        news.newsId = news.electionContent?.newsId ?: 0
                        news.objType = ObjTypeEnum.Discuss.type
                        news.fullContent = news.electionContent?.content

                        val localNews = newsDetailViewModel.repository.getLocalNews(news.newsId)
                        if (localNews == null) {
                            newsDetailViewModel.repository.saveNews(news, clearTitle = false, clearLink = false)
                        } else {
                            news.electionContent?.let {
                                // A row that already exists keeps its stored election text: the
                                // server's text is overwritten before updateNews runs.
                                it.content = localNews.electionContent?.content.orEmpty()
                            }
                            newsDetailViewModel.repository.updateNews(news)
                        }

                        // The row is read back after the write so the popup shows what was stored;
                        // nothing is posted if that read returns null.
                        newsDetailViewModel.repository.getLocalNews(news.newsId)?.let { newsDetailViewModel.popupNewsLiveData.postValue(OneShotEvent(it)) }
                    }
                }
            )
    }
}
