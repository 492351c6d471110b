/*
 * Suspend lambda with NewsApiService as its receiver that returns the push strategy list.
 */
package app.push.news

import app.net.errors.NewsApiService

val LocalStrategyFetcher: suspend NewsApiService.() -> Any? = {
    getPushStrategyList()
}
