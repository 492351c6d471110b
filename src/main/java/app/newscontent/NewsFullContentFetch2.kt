/*
 * Loads one news item for MyContentViewModel2, cache first. If the repository already holds it, it
 * is posted at once as Pair(0, news). Otherwise refreshState is set to true and a detail request
 * is sent. A returned item is saved, read back from the repository and then posted. Observers of
 * newsResult get Pair(0, news) on success, Pair(code, null) for an ApiException on the video path,
 * and null for every other failure.
 */
package app.newscontent

import app.net.errors.RetryStateHolder
import com.common.android.coroutinehttp.lib.ApiException
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import app.http.api.RequestOptions
import app.newscontent.fetch.collectFlow
import java.util.concurrent.CancellationException

/**
 * newsId keys both the repository lookup and the FullNewsReq; objType only picks the request and
 * is not written onto the saved item.
 */
class NewsFullContentFetch2(
    private val viewModel: MyContentViewModel2,
    private val newsId: Long,
    private val objType: Int
) {

    suspend operator fun invoke() {
        var news = viewModel.repository.getNewsById(newsId)
        if (news != null) {
            // On a cache hit no request is made and refreshState is never touched.
            viewModel.newsResult.postValue(Pair(0, news))
        } else {
            // Both onError and onResult set this back to false as their first step, so the loading
            // state ends on either outcome.
            viewModel.refreshState.postValue(true)
            // objType is compared with ObjTypeEnum.Video.type. Videos use the
            // short-video detail request and every other type uses getNewsInfo.
            if (objType == ObjTypeEnum.Video.type) {
                with(RetryStateHolder.instance) {
                    requestFlow {
                        getShortVideoDetail(FullNewsReq(newsId))
                    }.collectFlow(
                        observeState = RequestOptions(true) { it is CancellationException },
                        onError = {
                            viewModel.refreshState.postValue(false)
                            when (it) {
                                is ApiException -> viewModel.newsResult.postValue(Pair(it.code, null))
                                else -> viewModel.newsResult.postValue(null)
                            }
                        },
                        onResult = { response ->
                            viewModel.refreshState.postValue(false)
                            val rspNews: News? = response.news
                            if (rspNews == null) {
                                // A successful response with no news body is reported the same way
                                // as a failure.
                                viewModel.newsResult.postValue(null)
                            } else {
                                // This runs before saveNews, so whatever it changes on the object
                                // is what gets stored.
                                rspNews.detailNewsSetContent()
                                viewModel.repository.saveNews(rspNews, false, false)
                                // The value posted is what the repository returns for newsId after
                                // saving, not rspNews itself; if that read finds nothing,
                                // observers get null.
                                news = viewModel.repository.getNewsById(newsId)
                                if (news != null) {
                                    viewModel.newsResult.postValue(Pair(0, news))
                                } else {
                                    viewModel.newsResult.postValue(null)
                                }
                            }
                        }
                    )
                }
            } else {
                // This branch has the same flow, except that onError never forwards an
                // ApiException code, so every failure posts plain null.
                with(RetryStateHolder.instance) {
                    requestFlow {
                        getNewsInfo(FullNewsReq(newsId))
                    }.collectFlow(
                        observeState = RequestOptions(true) { it is CancellationException },
                        onError = {
                            viewModel.refreshState.postValue(false)
                            viewModel.newsResult.postValue(null)
                        },
                        onResult = { response ->
                            viewModel.refreshState.postValue(false)
                            val rspNews: News? = response.news
                            if (rspNews == null) {
                                viewModel.newsResult.postValue(null)
                            } else {
                                rspNews.detailNewsSetContent()
                                viewModel.repository.saveNews(rspNews, false, false)
                                news = viewModel.repository.getNewsById(newsId)
                                if (news != null) {
                                    viewModel.newsResult.postValue(Pair(0, news))
                                } else {
                                    viewModel.newsResult.postValue(null)
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
