/*
 * Wraps the page number and lastLoadTime in a NewestReq and passes it to the service's
 * getNewestNews call. The call's result is returned untyped.
 */
package app.home

import com.zaldatix.android.brivobex.network.req.NewestReq
import app.net.errors.NewsApiService

class NewestNewsRequest(
    private val page: Int,
    private val lastLoadTime: Long
) : (NewsApiService) -> (Any?) {
    override fun invoke(service: NewsApiService): Any? {
        val req = NewestReq(page, 20, 1, lastLoadTime)
        return service.getNewestNews(req)
    }

}
