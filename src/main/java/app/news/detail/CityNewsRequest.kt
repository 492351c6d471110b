/*
 * Invoking this with a NewsApiService runs getCityNews on the stored request and returns its
 * result.
 */
package app.news.detail

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.req.CityNewsReq

class CityNewsRequest(private val request: CityNewsReq) : (NewsApiService) -> Any? {
    override fun invoke(service: NewsApiService): Any? = with(service) {
        getCityNews(request)
    }
}
