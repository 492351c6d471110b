/*
 * Requests local top news with a query map holding the holder string as "city", plus "city_id"
 * only when the locator's service city id is non-empty.
 */
package app.home

import android.text.TextUtils
import app.location.CityLocator
import app.net.errors.NewsApiService

internal class TopNewsRequestCoroutine(val holder: String) {
    suspend operator fun invoke(service: NewsApiService): Any? {
        val serviceCityId2 = CityLocator.serviceCityId2
        val map = HashMap<String, Any>()
        if (!TextUtils.isEmpty(serviceCityId2)) {
            map.put("city_id", serviceCityId2)
        }
        map.put("city", holder)
        return service.getLocalTopNews(map)
    }


}
