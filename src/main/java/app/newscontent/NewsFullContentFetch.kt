/*
 * Looks up one news item by id, first in the fragment's repository and otherwise over the network,
 * and passes the result to a callback that takes a code and a news item. On a cache miss, loading
 * starts and objType chooses the short-video detail request or the news info request. A successful
 * response is saved, read back by id, and delivered with code 0 on the fragment's lifecycle scope
 * after loading is cancelled. Each branch sends its errors to a different handler class.
 */
package app.newscontent

import androidx.lifecycle.lifecycleScope
import app.http.api.ApiClient
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import com.zaldatix.android.brivobex.network.rsp.NewsInfoRsp
import com.zaldatix.android.brivobex.network.rsp.VideoInfoRsp
import app.http.api.RequestOptions
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class NewsFullContentFetch(
    private val fragment: UserReactionAndPostFragment,
    private val newsId: Long,
    private val callback: (Int?, News?) -> Unit,
    private val objType: Int
) {
    suspend fun fetch() {
        val repository = fragment.repository
        var news = repository.getNewsById(newsId)
        if (news != null) {
            // A cached hit skips the loading indicator and calls back directly on the caller's
            // coroutine.
            callback.invoke(0, news)
        } else {
            // This is launched rather than awaited, so the request below starts without waiting
            // for the loading UI.
            fragment.lifecycleScope.launch { fragment.startLoading() }
            val apiClient = ApiClient.instance
            if (objType == ObjTypeEnum.Video.type) {
                val flow = apiClient.requestFlow { getShortVideoDetail(FullNewsReq(newsId)) }
                apiClient.collectFlow(
                    flow,
                    RequestOptions(true) { it is CancellationException },
                    { error ->
                        fragment.lifecycleScope.launch {
                            NewsFullContentErrorHandler(fragment, error, callback).handle()
                        }
                    }
                ) { rsp: VideoInfoRsp ->
                    var nNews: News? = rsp.news
                    if (nNews != null) {
                        // Only the video branch resets the id before saving; the non-video branch
                        // below saves without this step.
                        nNews.resetNewsId()
                        nNews.detailNewsSetContent()
                        repository.saveNewsDetail(nNews, false, false)
                        // The callback gets the repository's stored copy, not the response object;
                        // if the lookup finds nothing, it still gets code 0 with null news.
                        nNews = repository.getNewsById(newsId)
                    }
                    fragment.lifecycleScope.launch {
                        fragment.cancelLoading()
                        callback.invoke(0, nNews)
                    }
                }
            } else {
                val flow = apiClient.requestFlow { getNewsInfo(FullNewsReq(newsId)) }
                apiClient.collectFlow(
                    flow,
                    RequestOptions(true) { it is CancellationException },
                    { error ->
                        fragment.lifecycleScope.launch {
                            NewsErrorDeliverSuspend(fragment, error, callback).deliver()
                        }
                    }
                ) { rsp: NewsInfoRsp ->
                    var nNews: News? = rsp.news
                    if (nNews != null) {
                        nNews.detailNewsSetContent()
                        repository.saveNewsDetail(nNews, false, false)
                        nNews = repository.getNewsById(newsId)
                    }
                    fragment.lifecycleScope.launch {
                        fragment.cancelLoading()
                        callback.invoke(0, nNews)
                    }
                }
            }
        }
    }
}
