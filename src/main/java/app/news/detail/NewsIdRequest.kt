package app.news.detail

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.NewsInfoRsp
import kotlinx.coroutines.flow.Flow

/**
 * Looks up one article (its full content); the id is sent under the key "news_id".
 */
class NewsIdRequest(val newsId: Long) : (NewsApiService) -> Flow<BaseResponse<NewsInfoRsp?>> {
    override fun invoke(api: NewsApiService): Flow<BaseResponse<NewsInfoRsp?>> {
        val map = HashMap<String, Any?>()
        map["news_id"] = newsId
        return api.getNewsInfo(FullNewsReq(newsId))
    }
}
