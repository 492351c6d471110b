/*
 * Stateless request that fetches the followed tags from the given API service.
 */
package app.news.tag

import app.net.errors.NewsApiService

object FollowTagListRequest : (NewsApiService) -> Any? {
    override fun invoke(api: NewsApiService): Any? {
        return api.getFollowedTags()
    }
}
