/*
 * Builds the detail-page recommendation request. Invoking it puts the news id, object type, source
 * and paging token into a map and calls getDetailRecommendNews.
 */
package app.news.detail

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.LoadParamBean

class NewsSourceRequest(private val currentNews: News, private val source: Int, private val loadParamBeanRecommend:
LoadParamBean
) :
    (NewsApiService) -> Any? {
    override fun invoke(service: NewsApiService): Any? = with(service) {
        hashMapOf<String, Any>().run {
            put("news_id", currentNews.newsId)
            put("obj_type", currentNews.objType)
            put("source", source)
            // reqToken is read at invoke time, not at construction, so a token updated later in
            // the shared LoadParamBean is used.
            put("token", loadParamBeanRecommend.reqToken)
            getDetailRecommendNews(this)
        }
    }

}
