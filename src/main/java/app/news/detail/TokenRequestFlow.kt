/*
 * Function object that fetches news by sending the load parameter's request token under the
 * "token" key, and returns the raw result.
 */
package app.news.detail

import com.zaldatix.android.brivobex.network.req.LoadParamBean
import app.net.errors.NewsApiService

class TokenRequestFlow(
    val loadParam: LoadParamBean
) : (NewsApiService) -> Any? {

    override fun invoke(api: NewsApiService): Any? {
        return api.getNewsByToken(mapOf("token" to loadParam.reqToken))
    }
}
