/*
 * Wraps a prepared parameter map and sends it through the content-remind endpoint.
 */
package app.home

import app.net.errors.NewsApiService

internal class CommentRemindRequest(
    private val map: HashMap<String, String>,
) {
    suspend operator fun invoke(api: NewsApiService) = api.setContentRemind(map)
}
