/*
 * Requests the collection status for one news id and status type, then posts the returned isFavor
 * flag to videoCountLiveData.
 */
package app.news.detail

import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.network.req.CommonNewsIdReq

/**
 * 检查是否收藏
 */
class FavorCheck(
    private val newsId: Long, private val statusType: Int,
    private val viewModel: NewsDetailViewModel,
) {
    suspend fun check() {
        val flow = RetryStateHolder.instance.requestFlow {
            this.checkCollectionStatus(CommonNewsIdReq(newsId, statusType))
        }
        // postValue lets the flag be delivered from a background thread.
        RetryStateHolder.instance.collectFlow(flow = flow, success = {
            val favor = it.isFavor
            viewModel.videoCountLiveData.postValue(favor)
        })
    }
}
