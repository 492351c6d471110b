/*
 * Loads one election news item for the notice screen, using the local repository first and a
 * network detail request only when nothing is stored. A stored item is posted straight to
 * newsLiveData. Otherwise the loading flag is raised, and the response item is saved and read back
 * from the repository. The failure callback and the success callback both clear loading and post a
 * result, which can be null.
 */
package app.home

import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.rsp.ElectionDetailInfoRsp
import java.util.concurrent.CancellationException

internal class ElectionFullContentLoader(
    private val viewModel: NoticeViewModel,
    private val newsId: Long,
) {

    suspend fun load() {
        val news = viewModel.repository.getNewsById(newsId)
        if (news != null) {
            viewModel.newsLiveData.postValue(news)
        } else {
            // Both the failure and success callbacks below clear this flag again.
            viewModel.loadingLiveData.postValue(true)
            RetryStateHolder.instance.requestFlow {
                getElectionDetail(
                    hashMapOf<String, Any?>(
                        "news_id" to newsId.toString()
                    )
                )
            }.collectFlow(
                option = RequestOptions(
                    ignoreErrors = true,
                    filter = { it is CancellationException }
                ),
                onFailure = {
                    viewModel.loadingLiveData.postValue(false)
                    viewModel.newsLiveData.postValue(null)
                }
            ) { rsp: ElectionDetailInfoRsp ->
                viewModel.loadingLiveData.postValue(false)
                rsp.news?.let {
                    // The item is stamped as a Discuss object before saving. The value posted is
                    // read back from the repository rather than taken from the response object.
                    it.objType = ObjTypeEnum.Discuss.type
                    viewModel.repository.saveNews(it, false, false)
                    viewModel.newsLiveData.postValue(viewModel.repository.getNewsById(it.newsId))
                } ?: viewModel.newsLiveData.postValue(null)
            }
        }
    }

}
