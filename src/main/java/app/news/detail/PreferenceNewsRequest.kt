/*
 * Builds a PreferenceNewsReq from the news item's category id and the bean's request token, then
 * returns the result of getCategoryNews on the given API service.
 */
package app.news.detail

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.req.PreferenceNewsReq

class PreferenceNewsRequest(val news: News, val bean: LoadParamBean) : (NewsApiService) -> Any? {
    override fun invoke(api: NewsApiService): Any? {
        val req =
            PreferenceNewsReq(news.categoryId, bean.reqToken)
        req.toString()
        return req.let { req ->
            api.getCategoryNews(req)
        }
    }
}
