package app.home

import app.net.errors.NewsApiService

/**
 * Supplies the read duration call to the request flow.
 */
internal object ReadDurationSourceSelector : (NewsApiService) -> Any? {
    override fun invoke(api: NewsApiService) = api.readDuration()
}
