/*
 * Function object that builds a ForyouNewsReq from the channel, the page and the load parameter's
 * request token. It sends the request through the given NewsApiService and returns the response
 * untyped.
 */
package app.news.detail

import com.zaldatix.android.brivobex.network.req.ForyouNewsReq
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import app.net.errors.NewsApiService

class ForyouNewsRequestFlow(
    val channel: String,
    val page: Int,
    val loadParam: LoadParamBean
) : (NewsApiService) -> Any? {

    override fun invoke(api: NewsApiService): Any? {
        val request = ForyouNewsReq(channel, page, loadParam.reqToken)
        return api.getForyouNews(request)
    }
}
