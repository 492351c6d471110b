/*
 * Suspending callable that just returns the passed service's getCurrencyInfo result.
 */
package app.task.coroutines

import app.net.errors.NewsApiService

/**
 * 获取币值信息
 */
class CurrencyInfoFetch {
    suspend operator fun invoke(api: NewsApiService) = api.getCurrencyInfo()
}
