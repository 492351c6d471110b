/*
 * Puts the bean's request token under the key "token" in a map and calls loadNewsByToken on the
 * given API service.
 */
package app.news.detail

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.req.LoadParamBean

class LoadTokenRequest(val bean: LoadParamBean) : (NewsApiService) -> Any? {
    override fun invoke(api: NewsApiService): Any? {
        val map = HashMap<String, Any?>()
        map["token"] = bean.reqToken
        return api.loadNewsByToken(map)
    }
}
