/*
 * Handles an election detail response for the view model: the refresh flag is cleared first, a
 * missing news posts null, and otherwise the news is tagged as Discuss, saved, then re-read.
 */
package app.newscontent

import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.rsp.ElectionDetailInfoRsp

class ElectionDetailJob(
    private val viewModel: MyContentViewModel2
) {
    suspend fun execute(rsp: ElectionDetailInfoRsp) {
        viewModel.refreshState.postValue(false)
        val news = rsp.news
        if (news == null) {
            viewModel.newsResult.postValue(null)
            return
        }
        news.objType = ObjTypeEnum.Discuss.type

        val repository = viewModel.repository
        repository.saveNews(news, false, false)

        // The repository copy, not the response object, is posted, paired with 0; if the lookup
        // returns null, the pair carries null.
        val finalNews = repository.getNewsById(news.newsId)
        viewModel.newsResult.postValue(0 to finalNews)
    }

    /** A response that carries no data is handled like one without news: the load ends as failed. */
    @JvmName("executeNullable")
    suspend fun execute(rsp: ElectionDetailInfoRsp?) {
        if (rsp != null) {
            execute(rsp)
        } else {
            viewModel.refreshState.postValue(false)
            viewModel.newsResult.postValue(null)
        }
    }
}
