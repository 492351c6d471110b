/*
 * When invoked with the API service, builds a request map for one city's local news feed and
 * returns the service's result. The city id is looked up fresh on every call.
 */
package app.news.detail

import android.text.TextUtils
import app.location.CityLocator
import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import java.util.HashMap

class CityFeedRequest(
    private val city: String,
    private val params: LoadParamBean
) : (NewsApiService) -> Any {
    override fun invoke(api: NewsApiService): Any {
        val cityId = CityLocator.cityId()
        val map = HashMap<String, Any>()
        // TextUtils.isEmpty treats null and empty alike, so in either case the city_id key is left
        // out of the map entirely.
        if (!TextUtils.isEmpty(cityId)) {
            map["city_id"] = cityId
        }
        map["city"] = city
        map["refresh_mode"] = 1
        map["token"] = params.reqToken
        return api.getLocalNewsFeed(map)
    }
}
