/*
 * Calls the service's getTopNewsMediaList and returns its result, suspending meanwhile.
 */
package app.home

import app.net.errors.NewsApiService

suspend fun fetchTopMediaList(api: NewsApiService) = api.getTopNewsMediaList()
