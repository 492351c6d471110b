/*
 * Builds the full-news call for a news id and marks requests opened from a push with scene 1
 * before calling getNewsInfo.
 */
package app.news.detail

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import com.zaldatix.android.brivobex.network.rsp.NewsInfoRsp
import retrofit2.Call

internal class FullNewsRequestLambda(
    private val newsId: Long,
    private val isPush: Boolean
) : (NewsApiService) -> Call<NewsInfoRsp> {
    /**
     * A fresh request object is built on each invoke.
     */
    override fun invoke(apiService: NewsApiService): Call<NewsInfoRsp> {
        val req = FullNewsReq(newsId).also {
            if (isPush) {
                it.setScene(1)
            }
        }
        return apiService.getNewsInfo(req)
    }
}
