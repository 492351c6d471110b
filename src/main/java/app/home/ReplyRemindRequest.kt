/*
 * Sends a prepared parameter map through the comment-remind endpoint, used for types 1 to 3.
 */
package app.home

import app.net.errors.NewsApiService

internal class ReplyRemindRequest(
    private val map: HashMap<String, String>,
) {
    suspend operator fun invoke(api: NewsApiService) = api.setCommentRemind(map)
}
