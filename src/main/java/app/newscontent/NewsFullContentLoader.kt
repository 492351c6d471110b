/*
 * Acts as a suspend block taking a CoroutineScope that publishes one news item, looked up by
 * newsId, to the view model's ugcNews. A stored copy is posted at once as Pair(0, item). Otherwise
 * loadingState is raised and the item is requested through the shared RetryStateHolder client. The
 * short-video detail call is used when objType equals the Video type, and the news info call for
 * every other type. Both branches lower loadingState on either outcome, prepare and save a
 * received item, then re-read it by newsId so observers get the stored form.
 */
package app.newscontent

import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import com.common.android.coroutinehttp.lib.ApiException
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import com.zaldatix.android.brivobex.network.rsp.NewsInfoRsp
import com.zaldatix.android.brivobex.network.rsp.VideoInfoRsp
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

// Serves a news or video item from the local store, or fetches, stores and re-reads it when missing.
class NewsFullContentLoader(
    rvm: MyContentLikeViewModel,
    private val newsId: Long,
    private val objType: Int
) : suspend (CoroutineScope) -> Unit {

    private val viewModel = rvm

    override suspend fun invoke(scope: CoroutineScope) {
        // Declared as var because the same variable holds the re-read result after saving.
        var news = viewModel.repository.getNewsById(newsId)
        if (news != null) {
            viewModel.ugcNews.postValue(Pair(0, news))
        } else {
            viewModel.loadingState.postValue(true)
            if (objType == ObjTypeEnum.Video.type) {
                val client = RetryStateHolder.client
                client.doOnFinish(
                    client.requestFlow {
                        getShortVideoDetail(FullNewsReq(newsId))
                    },
                    RequestOptions(true, ErrorPredicate { e -> e is CancellationException }),
                    {
                        viewModel.loadingState.postValue(false)
                        // Only the video branch passes the ApiException code, as Pair(code, null),
                        // so observers can tell a server-reported error from other failures, which
                        // post plain null.
                        if (it is ApiException) {
                            viewModel.ugcNews.postValue(Pair(it.code, null))
                        } else {
                            viewModel.ugcNews.postValue(null)
                        }
                    }
                ) { orgRarity: VideoInfoRsp ->
                    viewModel.loadingState.postValue(false)
                    val result = orgRarity.news
                    if (result == null) {
                        viewModel.ugcNews.postValue(null)
                        return@doOnFinish
                    }
                    // Applied before saveNews so the saved record includes whatever this call sets
                    // on the item.
                    result.detailNewsSetContent()
                    viewModel.repository.saveNews(
                        result,
                        isRefresh = false,
                        isRec = false
                    )
                    // The re-read is keyed by the requested newsId, not result.newsId. If the
                    // store has no row under that id after saving, null is posted instead of
                    // Pair(0, null).
                    news = viewModel.repository.getNewsById(newsId)
                    if (news != null) {
                        viewModel.ugcNews.postValue(Pair(0, news))
                    } else {
                        viewModel.ugcNews.postValue(null)
                    }
                }
            } else {
                val client = RetryStateHolder.client
                client.doOnFinish(
                    client.requestFlow {
                        getNewsInfo(FullNewsReq(newsId))
                    },
                    RequestOptions(true, ErrorPredicate { e -> e is CancellationException }),
                    {
                        // Unlike the video branch, every failure here posts plain null with no
                        // error code.
                        viewModel.loadingState.postValue(false)
                        viewModel.ugcNews.postValue(null)
                    }
                ) { orgRarity: NewsInfoRsp ->
                    viewModel.loadingState.postValue(false)
                    val result = orgRarity.news
                    if (result == null) {
                        viewModel.ugcNews.postValue(null)
                        return@doOnFinish
                    }
                    result.detailNewsSetContent()
                    viewModel.repository.saveNews(
                        result,
                        isRefresh = false,
                        isRec = false
                    )
                    // This is the same re-read as in the video branch, keyed by the requested
                    // newsId, with null posted when nothing is found.
                    news = viewModel.repository.getNewsById(newsId)
                    if (news != null) {
                        viewModel.ugcNews.postValue(Pair(0, news))
                    } else {
                        viewModel.ugcNews.postValue(null)
                    }
                }
            }
        }
    }
}
