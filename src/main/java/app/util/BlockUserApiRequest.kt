/*
 * Builds the parameter map for reporting one user and sends it through the given NewsApiService.
 */
package app.util

import app.net.errors.NewsApiService
import java.util.HashMap

class BlockUserApiRequest(private val userId: Long ) {

     suspend fun invokeSuspend(newsApiService: NewsApiService): Any? {
        val params: HashMap<String, Any> = HashMap()
        // type 1 is sent as given; user_id comes from the constructor.
        params["type"] = 1
        params["user_id"] = userId
        return newsApiService.reportUser(params)
    }
}
