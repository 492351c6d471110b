package app.news.detail

import app.net.errors.NewsApiService

/**
 * Looks up one article; the id is sent under the key "news_id".
 */
class NewsIdRequest(val newsId: Long) : (NewsApiService) -> Any? {
    override fun invoke(api: NewsApiService): Any? {
        val map = HashMap<String, Any?>()
        map["news_id"] = newsId
        return api.getNewsById(map)
    }
}
