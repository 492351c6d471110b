/*
 * Function object that requests followed news for the load parameter's page, with a fixed page
 * size of 20, and returns the response untyped.
 */
package app.news.detail

import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.req.PageReq
import app.net.errors.NewsApiService

class PageRequestFlow(
    val loadParam: LoadParamBean
) : (NewsApiService) -> Any? {

    override fun invoke(api: NewsApiService): Any? {
        return api.getFollowedNews(PageReq(loadParam.page, 20))
    }
}
