/*
 * Posts a user's election content for a city and party, then reports the outcome through the view
 * model's electionDetailLiveData as a (success, response) pair. start is a suspend function: it
 * builds the request with city and party fields and a fresh UUID, then sends it through
 * RetryStateHolder. On a usable response it saves the returned news through the repository,
 * reloads it, and passes the stored copy to the event bus and the success tip popup. A null
 * response, a non-ok code or a null payload posts (false, null) and skips storage.
 */
package app.post

import com.zaldatix.android.brivobex.core.eventbus.PostElectionContentEvent
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.network.req.ElectionPostContentReq
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.ElectionDetailInfoRsp
import app.net.errors.RetryStateHolder
import app.popup.PostSuccessTipPop
import election.PoliticalParty
import app.bus.EventBusHolder
import java.util.UUID

class ElectionPostStarter(
    private val content: String,
    private val city: City,
    private val user: PoliticalParty,
    private val viewModel: PostViewModel
){
    suspend fun start() {
        // A new UUID is made on every call, so each start sends its own id even when the content
        // repeats.
        val id = UUID.randomUUID().toString()
        val request = ElectionPostContentReq(
            content,
            city.stateName,
            city.cityName,
            city.serviceCityId,
            user.abbreviation,
            city.lat.toString(),
            city.lng.toString(),
            id
        )
        val apiResult = RetryStateHolder.instance.executeWithConfig {
            postElectionContent(request)
        }
        val nullableRsp: BaseResponse<ElectionDetailInfoRsp?>? = apiResult.data
        val isSuccess = nullableRsp?.isCodeOk() ?: false
        val data: ElectionDetailInfoRsp? = nullableRsp?.data

        if (nullableRsp == null || !isSuccess || data == null) {
            viewModel.electionDetailLiveData.postValue(Pair(false, null))
            return
        }

        // 拿到 news 之后先保存，再重新读取
        val electionContent = data.news
        // The id is taken from realElectionContent, or 0 when that is null, so the save and the
        // reload below use the same key. When news is null, this block is skipped, but success is
        // still posted afterwards.
        electionContent?.let { newsEntity ->
            newsEntity.newsId = newsEntity.realElectionContent?.newsId ?: 0

            viewModel.repository.saveNews(newsEntity, false, false)

            val insertedNews = viewModel.repository.loadNews(
                newsEntity.newsId,
                newsEntity.type,
                newsEntity.newsType
            )

            // The event and the success tip popup use the stored copy, with electionContent filled
            // in from realElectionContent; if the reload finds nothing, neither is updated.
            insertedNews?.let {
                it.electionContent = it.realElectionContent
                // 总线推送
                EventBusHolder.instance.get()
                    ?.postEvent(false, PostElectionContentEvent::class.java.name, PostElectionContentEvent(it))
                PostSuccessTipPop.pendingNews = it
            }
        }

        // LiveData 直接为 (Boolean, ElectionDetailInfoRsp?)
        viewModel.electionDetailLiveData.postValue(Pair(true, data))
    }
}
