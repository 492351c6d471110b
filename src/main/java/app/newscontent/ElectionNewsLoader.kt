/*
 * Acts as a suspend block taking a CoroutineScope that publishes one election item to the view
 * model's ugcNews. A stored copy is posted at once as Pair(0, item). Otherwise loadingState is
 * raised, the election detail is requested through the shared RetryStateHolder client, and
 * loadingState is lowered on either outcome. A received item is tagged as a Discuss object, saved,
 * then read back so observers get the stored form; null is posted on failure or when no item comes
 * back.
 */
package app.newscontent

import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.rsp.ElectionDetailInfoRsp
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

// Serves an election item from the local store, or fetches, stores and re-reads it when missing.
class ElectionNewsLoader(
    rvm: MyContentLikeViewModel,
    private val newsId: Long
) : suspend (CoroutineScope) -> Unit {

    private val viewModel = rvm

    override suspend fun invoke(scope: CoroutineScope) {
        val news = viewModel.repository.getNewsById(newsId)
        if (news != null) {
            viewModel.ugcNews.postValue(Pair(0, news))
        } else {
            viewModel.loadingState.postValue(true)
            val client = RetryStateHolder.client
            client.doOnFinish(
                client.requestFlow {
                    getElectionDetail(
                        mapOf(
                            "news_id" to newsId.toString()
                        )
                    )
                },
                RequestOptions(true, ErrorPredicate { e -> e is CancellationException }),
                {
                    viewModel.loadingState.postValue(false)
                    viewModel.ugcNews.postValue(null)
                }
            ) { orgRarity: ElectionDetailInfoRsp ->
                viewModel.loadingState.postValue(false)
                val result = orgRarity.news
                if (result == null) {
                    viewModel.ugcNews.postValue(null)
                    return@doOnFinish
                }
                result.objType = ObjTypeEnum.Discuss.type
                viewModel.repository.saveNews(result, isRefresh = false, isRec = false)
                // The read-back uses result.newsId rather than the constructor's newsId, and the
                // result is not null-checked, so Pair(0, null) would be posted if nothing is found
                // under that id.
                val location = viewModel.repository.getNewsById(result.newsId)
                viewModel.ugcNews.postValue(Pair(0, location))
            }
        }
    }
}
