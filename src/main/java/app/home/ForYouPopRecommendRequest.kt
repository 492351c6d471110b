/*
 * Builds a request map holding the first-boot For You scene type and passes it to the service's
 * popup recommendation call. The call's result is returned untyped.
 */
package app.home

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.req.PopRecommendType

object ForYouPopRecommendRequest : (NewsApiService) -> (Any?) {
    override fun invoke(service: NewsApiService): Any? {
        val map = hashMapOf<String, Any>(
            "scene" to PopRecommendType.FIRST_BOOT_FORYOU.type
        )
        return service.getPopupRecommend(map)
    }

}
