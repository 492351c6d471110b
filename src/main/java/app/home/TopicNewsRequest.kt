/*
 * Sends the view model's cityId as the token and the topic ID as special_id to getSpecialNews. The
 * token is whatever the previous topic response stored, and it may be empty. The call's result is
 * returned untyped.
 */
package app.home

import app.net.errors.NewsApiService

class TopicNewsRequest(
    private val viewModel: NewsViewModel,
    private val topicId: Long
) : (NewsApiService) -> (Any?) {
    override fun invoke(service: NewsApiService): Any? {
        return HashMap<String, Any?>().apply {
            put("token", viewModel.cityId)
            put("special_id", topicId)
        }.let { request ->
            service.getSpecialNews(request)
        }
    }

}
