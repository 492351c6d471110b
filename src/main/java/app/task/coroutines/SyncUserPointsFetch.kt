/*
 * Suspending callable that returns getUserPoints from the passed service, the same call
 * UserPointFetch makes.
 */
package app.task.coroutines

import app.net.errors.NewsApiService

/**
 * 同步用户积分
 */
class SyncUserPointsFetch {
    suspend operator fun invoke(api: NewsApiService) = api.getUserPoints()
}
