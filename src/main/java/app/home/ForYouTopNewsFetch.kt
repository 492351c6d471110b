/*
 * Requests hot news from the given service with a parameter map holding a token and scene 2,
 * returning the raw result.
 */
package app.home

import app.net.errors.NewsApiService

internal class ForYouTopNewsFetch : suspend (NewsApiService) -> Any? {
    override suspend operator fun invoke(service: NewsApiService): Any? {
        val params = HashMap<String, Any>()
        params["token"] = ""
        params["scene"] = 2
        return service.getHotNews(params)
    }
}
