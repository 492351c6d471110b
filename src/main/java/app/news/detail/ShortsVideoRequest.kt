/*
 * Requests the short-video feed page with the given token and refresh_mode 0.
 */
package app.news.detail

import app.net.errors.NewsApiService
import java.util.HashMap

internal class ShortsVideoRequest(private val api: NewsApiService, private val token: String) {
    suspend fun run() = api.getShortVideoFeedPage(HashMap<String, Any>().apply {
        put("token", token)
        put("refresh_mode", 0)
    })
}
